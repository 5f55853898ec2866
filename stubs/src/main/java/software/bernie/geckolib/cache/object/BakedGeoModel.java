// Stand-in for the host's software.bernie.geckolib.cache.object.BakedGeoModel, written for this mod's calls.
package software.bernie.geckolib.cache.object;

import java.util.*;

public final class BakedGeoModel {
    public List<GeoBone> topLevelBones() { return null; }
}
