// Stand-in for the host's software.bernie.geckolib.util.RenderUtils, written for this mod's calls.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public final class RenderUtils {
    public static void translateToPivotPoint(PoseStack poseStack, CoreGeoBone bone) {
        poseStack.m_252880_(bone.getPivotX() / 16f, bone.getPivotY() / 16f, bone.getPivotZ() / 16f);
    }
}
