// Stand-in for the host's software.bernie.geckolib.core.animation.AnimationState, written for this mod's calls.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    private final boolean isMoving;
    AnimationController<T> controller;

    /**
     * Only isMoving is kept; GeckoLib's state also holds limbSwing and partialTick.
     */
    public AnimationState(boolean isMoving) { this.isMoving = isMoving; }
    public AnimationController<T> getController() { return controller; }
    public boolean isMoving() { return isMoving; }
    public PlayState setAndContinue(RawAnimation animation) { controller.setAnimation(animation); return PlayState.CONTINUE; }
}
