// Stand-in for the host's software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache, written for this mod's calls.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

// One manager per animatable (GeckoLib's singleton cache); made on first use, as the animatable's
// controllers may read fields set after the cache's field initialiser.
public abstract class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private AnimatableManager<?> manager;

    public AnimatableInstanceCache(GeoAnimatable animatable) { this.animatable = animatable; }
    /**
     * Ignores uniqueId; GeckoLib's instanced cache keeps one manager per id.
     */
    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        if (manager == null) manager = new AnimatableManager<>(animatable);
        return (AnimatableManager<T>) manager;
    }
}
