// Stand-in for the host's software.bernie.geckolib.util.GeckoLibUtil, written for this mod's calls.
package software.bernie.geckolib.util;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

public final class GeckoLibUtil {
    /**
     * Always a single-manager cache, even for entities and block entities, which GeckoLib gives an
     * instanced one.
     */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) { return new AnimatableInstanceCache(animatable) { }; }
}
