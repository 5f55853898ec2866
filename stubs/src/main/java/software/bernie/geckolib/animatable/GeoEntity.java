// Stand-in for the host's software.bernie.geckolib.animatable.GeoEntity, written for this mod's calls.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    default void triggerAnim(String controllerName, String animName) { }
}
