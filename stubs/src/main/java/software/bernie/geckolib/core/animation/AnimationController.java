// Stand-in for the host's software.bernie.geckolib.core.animation.AnimationController, written for this mod's calls.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    protected AnimationController() { }
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationController.AnimationStateHandler<T> animationHandler) { }
    public void setAnimation(RawAnimation animation) { }
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) { return null; }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
