/*
 * Server-side sound hooks for the mod's ore and gem. Breaking either femboy ore variant plays
 * ORE_BREAK at the block with a slightly random pitch, and picking up a MINERAL_FEMBOY item plays
 * GEM_PICKUP at the player. Both ignore anything but a ServerPlayer, so the sound is started once
 * from the server.
 */
package com.welmeren.femboyadventure.event;

import com.welmeren.femboyadventure.registry.ModBlocks;
import com.welmeren.femboyadventure.registry.ModItems;
import com.welmeren.femboyadventure.registry.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "femboy_adventure")
public final class SoundGameEvents {
    private SoundGameEvents() {
    }

    @SubscribeEvent
    public static void onBlockBroken(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }

        Block block = event.getState().m_60734_();
        // Any other block returns early, so ordinary mining gets no extra sound.
        if (block != ModBlocks.FEMBOY_ORE.get() && block != ModBlocks.DEEPSLATE_FEMBOY_ORE.get()) {
            return;
        }

        // Pitch is 0.94 plus a random factor times 0.12, for example 0.5 gives 1.00, spreading
        // breaks from 0.94 to about 1.06.
        player.m_9236_().m_5594_(
                null,
                event.getPos(),
                ModSounds.ORE_BREAK.get(),
                SoundSource.BLOCKS,
                1.20F,
                0.94F + player.m_217043_().m_188501_() * 0.12F);
    }

    @SubscribeEvent
    public static void onPickup(EntityItemPickupEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Only the item type is checked, so a stack of any count plays the sound.
        if (!event.getItem().m_32055_().m_150930_(ModItems.MINERAL_FEMBOY.get())) {
            return;
        }

        // The sound plays at the player's block position, not at the item's position.
        player.m_9236_().m_5594_(
                null,
                player.m_20183_(),
                ModSounds.GEM_PICKUP.get(),
                SoundSource.PLAYERS,
                1.15F,
                1.0F);
    }
}
