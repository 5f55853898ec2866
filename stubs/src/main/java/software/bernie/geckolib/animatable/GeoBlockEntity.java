// Stand-in for the host's software.bernie.geckolib.animatable.GeoBlockEntity, written for this mod's calls.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
}
