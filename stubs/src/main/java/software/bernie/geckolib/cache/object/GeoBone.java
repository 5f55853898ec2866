// Stand-in for the host's software.bernie.geckolib.cache.object.GeoBone, written for this mod's calls.
package software.bernie.geckolib.cache.object;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
    public String getName() { return null; }
    public void setHidden(boolean hidden) { }
}
