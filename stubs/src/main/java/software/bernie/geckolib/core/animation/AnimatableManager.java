// Stand-in for the host's software.bernie.geckolib.core.animation.AnimatableManager, written for this mod's calls.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {

    public static final class ControllerRegistrar {
        public AnimatableManager.ControllerRegistrar add(AnimationController<?>... controllers) { return null; }
    }
}
