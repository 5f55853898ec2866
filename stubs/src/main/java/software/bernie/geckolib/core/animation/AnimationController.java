// Stand-in for the host's software.bernie.geckolib.core.animation.AnimationController, written for this mod's calls.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerable = new HashMap<>();
    private RawAnimation current, triggered;
    private long frame, start;

    // Transition (blend) ticks are not modelled: nothing is drawn.
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationController.AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.handler = animationHandler;
    }
    public String getName() { return name; }
    public void setAnimation(RawAnimation animation) {
        if (!Objects.equals(animation, current)) { current = animation; start = frame; }
    }
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) { triggerable.put(name, animation); return this; }

    // Plays a registered triggerable animation from its start, over whatever the predicate chose.
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerable.get(animName);
        if (animation == null) return false;
        triggered = animation;
        current = null;
        return true;
    }

    // One animation frame: a triggered animation plays until it ends, otherwise the predicate picks.
    // Returns the animation playing now, or null.
    public String process(GeoModel<T> model, AnimationState<T> state) {
        // Time advances one tick per call here, whatever partialTick is; GeckoLib times animations
        // by game ticks plus partialTick.
        frame++;
        state.controller = this;
        if (triggered != null) setAnimation(triggered);
        else if (handler.handle(state) == PlayState.STOP) current = null;
        String playing = current == null ? null : stageAt(model, current, frame - start);
        if (playing == null && triggered != null) { triggered = null; current = null; }
        return playing;
    }

    // The stage playing after `elapsed` frames (lengths from the animation file), or null once done.
    private String stageAt(GeoModel<T> model, RawAnimation animation, long elapsed) {
        for (RawAnimation.Stage stage : animation.stages) {
            Double length = model.getAnimationLength(animatable, stage.name());
            if (length == null) return null;
            long frames = Math.max(1, (long) Math.ceil(length));
            if (!stage.once() || elapsed < frames) return stage.name();
            elapsed -= frames;
        }
        return null;
    }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
