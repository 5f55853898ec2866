// Stand-in for the host's software.bernie.geckolib.core.animation.AnimationState, written for this mod's calls.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    public AnimationController<T> getController() { return null; }
    public boolean isMoving() { return false; }
    public PlayState setAndContinue(RawAnimation animation) { return null; }
}
