// Stand-in for the host's software.bernie.geckolib.core.animatable.model.CoreGeoBone, written for this mod's calls.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    String getName();
    float getPivotX();
    float getPivotY();
    float getPivotZ();
}
