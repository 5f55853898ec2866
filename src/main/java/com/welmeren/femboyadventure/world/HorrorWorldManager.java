/*
 * Drives a per-player horror entity from the server player tick, checking once every 20 ticks. It
 * reads the player's state from a MachineSavedData obtained through player.m_20194_().m_129783_().
 * A pending horror is spawned in a ring 18 to 27 blocks from the player, once its snapshot allows.
 * An active one is looked up by its stored UUID across levels, respawned quietly if it cannot be
 * found, or teleported into the player's level 7 to 11 blocks away. Each spawn and each successful
 * teleport records the horror's UUID, dimension and position through trackHorror, and
 * findStoredHorror relies on that record.
 */
package com.welmeren.femboyadventure.world;

import com.welmeren.femboyadventure.dialogue.HorrorDialogueCue;
import com.welmeren.femboyadventure.dialogue.HorrorDialogueManager;
import com.welmeren.femboyadventure.entity.HorrorFemboyEntity;
import com.welmeren.femboyadventure.network.HorrorEventPacket;
import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.registry.ModEntities;

import java.util.Collections;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "femboy_adventure")
public final class HorrorWorldManager
{
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // Skips the START phase and any non-ServerPlayer, then runs only when f_19797_ is a
        // multiple of 20: tick 40 passes, tick 41 returns.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || player.f_19797_ % 20 != 0)
        {
            return;
        }
        ServerLevel level = player.m_20194_().m_129783_();
        MachineSavedData data = MachineSavedData.get(level);
        UUID playerId = player.m_20148_();
        int state = data.getHorrorState(playerId);
        // State 1: a horror is pending and appears at night once its spawn time has passed
        if (state == MachineSavedData.HORROR_PENDING)
        {
            MachineSavedData.HorrorSnapshot snapshot = data.getHorrorSnapshot(playerId);
            // All four checks must clear. With spawnAfterGameTime 12000, a game time of 11999
            // still waits, while 12000 proceeds.
            if (snapshot == null || player.m_21224_() || level.m_46461_() || level.m_46467_() < snapshot.spawnAfterGameTime())
            {
                return;
            }
            spawnHorror(player, data, snapshot, true);
        }
        // State 2: a horror is already active and must stay with the player
        else if (state == MachineSavedData.HORROR_ACTIVE)
        {
            resumeActiveHorror(player, data);
        }
    }

    /**
     * Needs both a stored horror UUID and a snapshot. A missing entity is replaced through
     * spawnHorror with firstAppearance false, so no APPEAR packet or dialogue is sent again.
     */
    private static void resumeActiveHorror(ServerPlayer player, MachineSavedData data)
    {
        UUID playerId = player.m_20148_();
        UUID horrorId = data.getHorrorId(playerId);
        MachineSavedData.HorrorSnapshot snapshot = data.getHorrorSnapshot(playerId);
        if (horrorId == null || snapshot == null)
        {
            return;
        }
        HorrorFemboyEntity horror = findStoredHorror(player, data, horrorId);
        if (horror == null)
        {
            spawnHorror(player, data, snapshot, false);
            return;
        }
        // Compares the level objects by reference; a horror already in the player's level is left
        // where it is.
        if (horror.m_9236_() == player.m_284548_())
        {
            return;
        }
        // Bring the horror into the player's dimension
        BlockPos safe = findSpawnPosition(player, 7, 11);
        // The horror keeps the player's yaw and a pitch of 0. Tracking only updates when the
        // teleport succeeds, at the spot it went to: the entity left behind keeps its old place.
        if (horror.m_264318_(player.m_284548_(), safe.m_123341_() + 0.5D, safe.m_123342_(), safe.m_123343_() + 0.5D,
                Collections.emptySet(), player.m_146908_(), 0.0F))
        {
            data.trackHorror(playerId, horror.m_20148_(), player.m_284548_().m_46472_(), safe);
        }
    }

    /**
     * First searches every level from m_129785_ by UUID. Only if that fails does it use the
     * recorded dimension and position, returning null when no dimension is recorded or that
     * dimension gives no level.
     */
    private static HorrorFemboyEntity findStoredHorror(ServerPlayer player, MachineSavedData data, UUID horrorId)
    {
        for (ServerLevel level : player.m_20194_().m_129785_())
        {
            if (level.m_8791_(horrorId) instanceof HorrorFemboyEntity horror)
            {
                return horror;
            }
        }
        if (data.getHorrorDimension(player.m_20148_()) == null)
        {
            return null;
        }
        ServerLevel level = player.m_20194_().m_129880_(data.getHorrorDimension(player.m_20148_()));
        if (level == null)
        {
            return null;
        }
        // Load the chunk where the horror was last tracked so it can be found
        level.m_46865_(data.getHorrorPosition(player.m_20148_()));
        return level.m_8791_(horrorId) instanceof HorrorFemboyEntity horror ? horror : null;
    }

    /**
     * The snapshot is applied before positioning. If m_20615_ returns null or m_7967_ rejects the
     * entity, the method returns without tracking anything, so the saved data stays unchanged.
     */
    private static void spawnHorror(ServerPlayer player, MachineSavedData data, MachineSavedData.HorrorSnapshot snapshot, boolean firstAppearance)
    {
        ServerLevel level = player.m_284548_();
        HorrorFemboyEntity horror = ModEntities.HORROR_FEMBOY.get().m_20615_(level);
        if (horror == null)
        {
            return;
        }
        horror.initializeFromSnapshot(player.m_20148_(), snapshot);
        BlockPos spawn = findSpawnPosition(player, 18, 27);
        horror.m_7678_(spawn.m_123341_() + 0.5D, spawn.m_123342_(), spawn.m_123343_() + 0.5D, player.m_146908_(), 0.0F);
        if (!level.m_7967_(horror))
        {
            return;
        }
        data.trackHorror(player.m_20148_(), horror.m_20148_(), level.m_46472_(), horror.m_20183_());
        if (firstAppearance)
        {
            ModNetwork.sendHorrorEvent(player, HorrorEventPacket.APPEAR, snapshot.cause());
            HorrorDialogueManager.request(horror, player, HorrorDialogueCue.FIRST_APPEARANCE);
        }
    }

    // Tries random points in a ring around the player, falling back to the surface at the minimum distance
    private static BlockPos findSpawnPosition(ServerPlayer player, int minimumDistance, int maximumDistance)
    {
        ServerLevel level = player.m_284548_();
        BlockPos playerPos = player.m_20183_();
        // Makes up to 24 attempts. The bound passed to m_188503_ is maximum minus minimum plus 1,
        // for example 10 for a 18 to 27 ring, and Math.max keeps it at least 1 if maximum is below
        // minimum.
        for (int attempt = 0; attempt < 24; attempt++)
        {
            double angle = player.m_217043_().m_188500_() * Math.PI * 2.0D;
            int radius = minimumDistance + player.m_217043_().m_188503_(Math.max(1, maximumDistance - minimumDistance + 1));
            int x = playerPos.m_123341_() + floor(Math.cos(angle) * radius);
            int z = playerPos.m_123343_() + floor(Math.sin(angle) * radius);
            // Checks 15 heights from 5 above the player down to 9 below and takes the highest base
            // that passes.
            for (int y = 5; y >= -9; y--)
            {
                BlockPos base = new BlockPos(x, playerPos.m_123342_() + y, z);
                if (isOpenForHorror(level, base))
                {
                    return base;
                }
            }
        }
        // The fallback point is not checked with isOpenForHorror. For a player at x 100 with
        // minimum 18, it is x 118 at the player's z, using the MOTION_BLOCKING_NO_LEAVES surface
        // height there.
        int fallbackX = playerPos.m_123341_() + minimumDistance;
        int fallbackZ = playerPos.m_123343_();
        int surface = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, fallbackX, fallbackZ);
        return new BlockPos(fallbackX, surface, fallbackZ);
    }

    // Needs a solid block below and four free blocks of headroom
    private static boolean isOpenForHorror(ServerLevel level, BlockPos base)
    {
        // The test on the block under base is the inverse of the one applied to base and the three
        // blocks above it.
        if (level.m_8055_(base.m_7495_()).m_60812_(level, base.m_7495_()).m_83281_())
        {
            return false;
        }
        for (int height = 0; height < 4; height++)
        {
            BlockPos cursor = base.m_6630_(height);
            if (!level.m_8055_(cursor).m_60812_(level, cursor).m_83281_())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Math.floor rounds toward negative infinity: -3.7 gives -4, where a plain int cast would give
     * -3, so ring points west or north of the player are not shifted toward it.
     */
    private static int floor(double value)
    {
        return (int) Math.floor(value);
    }

    private HorrorWorldManager()
    {
    }
}
