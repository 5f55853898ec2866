// Stand-in for the host's software.bernie.geckolib.core.animation.AnimatableManager, written for this mod's calls.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        List<AnimationController<?>> added = new ArrayList<>();
        animatable.registerControllers(new ControllerRegistrar(added));
        for (AnimationController<?> controller : added) controllers.put(controller.getName(), (AnimationController<T>) controller);
    }
    public Map<String, AnimationController<T>> getAnimationControllers() { return controllers; }
    /**
     * A null controller name matches no controller here, so nothing plays, whereas GeckoLib then
     * tries each controller in turn.
     */
    public void tryTriggerAnimation(String controllerName, String animName) {
        AnimationController<T> controller = controllers.get(controllerName);
        if (controller != null) controller.tryTriggerAnimation(animName);
    }

    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
        public AnimatableManager.ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(List.of(controllers));
            return this;
        }
    }
}
