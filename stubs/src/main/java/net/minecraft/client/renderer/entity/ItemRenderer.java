// Stand-in for the host's net.minecraft.client.renderer.entity.ItemRenderer, written for this mod's calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
    // renderStatic: nothing is drawn; the item is noted in the renderer's description of the frame.
    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, Level level, int packedLight, int packedOverlay, int seed) {
        if (buffers instanceof MultiBufferSource.Recorder recorder) recorder.note("item=" + ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }
}
