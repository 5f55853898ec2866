// Stand-in for the host's net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider, written for this mod's calls.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(BlockEntityRendererProvider.Context context);

    /**
     * Carries nothing here; the game's Context provides dispatchers, models and font.
     */
    public static class Context {
    }
}
