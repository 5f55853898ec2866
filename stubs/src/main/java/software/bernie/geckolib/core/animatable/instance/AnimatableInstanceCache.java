// Stand-in for the host's software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache, written for this mod's calls.
package software.bernie.geckolib.core.animatable.instance;

public abstract class AnimatableInstanceCache {
}
