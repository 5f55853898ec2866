/*
 * Spawns one machine entity per player the first time ensureMachine runs for them, and records it
 * in MachineSavedData. The flag is always read from the overworld's data, so one record per player
 * covers every dimension, while the machine appears in whichever level the player is in. It is
 * placed on the surface five blocks behind the player after breakable blocks around the spot are
 * cleared, and the spawned flag is written only after the entity is added.
 */
package com.welmeren.femboyadventure.world;

import com.welmeren.femboyadventure.entity.MachineEntity;
import com.welmeren.femboyadventure.registry.ModEntities;
import com.welmeren.femboyadventure.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public final class MachineWorldManager {
    public static void ensureMachine(ServerPlayer player) {
        MachineSavedData data = MachineSavedData.get(player.server.overworld());

        // The saved flag alone decides; a machine that is gone is not recreated.
        if (data.isSpawned(player.getUUID())) {
            return;
        }

        ServerLevel level = player.serverLevel();
        Vec3 look = player.getLookAngle();
        Vec3 flatLook = new Vec3(look.x, 0.0D, look.z);
        // Looking nearly straight up or down leaves a near-zero horizontal vector that cannot give
        // a usable direction, so +Z is used instead.
        if (flatLook.lengthSqr() < 0.001D) {
            flatLook = new Vec3(0.0D, 0.0D, 1.0D);
        }
        flatLook = flatLook.normalize();
        // Subtracting puts the target behind the player: a look of (0.6, -0.8, 0) flattens to (1,
        // 0, 0), placing the target 5 blocks toward -X.
        Vec3 horizontalTarget = player.position().subtract(flatLook.scale(5.0D));
        // The heightmap gives the first position above the top motion-blocking, non-leaf block in
        // that column.
        BlockPos surface = level.getHeightmapPos(
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            BlockPos.containing(horizontalTarget.x, player.getY(), horizontalTarget.z)
        );
        clearMachineSpace(level, surface);

        MachineEntity machine = ModEntities.MACHINE.get().create(level);
        // Returning here leaves the flag unset, so the next call tries again, even though the
        // space is already cleared.
        if (machine == null) return;
        machine.moveTo(surface.getX() + 0.5D, surface.getY(), surface.getZ() + 0.5D, player.getYRot(), 0.0F);
        machine.setYBodyRot(player.getYRot());
        machine.setOwnerId(player.getUUID());
        level.addFreshEntity(machine);
        level.playSound(
            null,
            surface,
            ModSounds.MACHINE_SPAWN.get(),
            SoundSource.NEUTRAL,
            1.35F,
            1.0F
        );
        data.markSpawned(player.getUUID(), machine.getUUID());
    }

    private static void clearMachineSpace(ServerLevel level, BlockPos base) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // Covers a 7 by 7 area centred on base, from base level up six blocks, for 343 positions.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = 0; y <= 6; y++) {
                    cursor.set(base.getX() + x, base.getY() + y, base.getZ() + z);
                    BlockState state = level.getBlockState(cursor);
                    // A negative destroy speed marks an unbreakable block, which is left in place.
                    if (!state.isAir() && state.getDestroySpeed(level, cursor) >= 0.0F) {
                        level.setBlock(cursor, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    }
                }
            }
        }
    }

    private MachineWorldManager() {}
}
