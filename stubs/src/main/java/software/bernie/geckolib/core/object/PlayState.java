// Stand-in for the host's software.bernie.geckolib.core.object.PlayState, written for this mod's calls.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP;
}
