// Stand-in for the host's software.bernie.geckolib.core.animatable.GeoAnimatable, written for this mod's calls.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    AnimatableInstanceCache getAnimatableInstanceCache();
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);
}
