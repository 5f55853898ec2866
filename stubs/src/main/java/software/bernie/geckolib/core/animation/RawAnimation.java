// Stand-in for the host's software.bernie.geckolib.core.animation.RawAnimation, written for this mod's calls.
package software.bernie.geckolib.core.animation;

public final class RawAnimation {
    public static RawAnimation begin() { return null; }
    public RawAnimation thenLoop(String animationName) { return null; }
    public RawAnimation thenPlay(String animationName) { return null; }
    public RawAnimation thenPlayAndHold(String animationName) { return null; }
}
