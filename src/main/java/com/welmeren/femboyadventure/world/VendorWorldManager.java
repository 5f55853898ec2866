/*
 * Keeps a pair of vendor stands, one cosmetics and one furniture, near players in each 128-block
 * region, checked every CHECK_INTERVAL ticks from the server level tick. For each region with a
 * player, ensureVendorPair gathers vendors near that player and near the stands VendorSavedData
 * already tracks for the region. It keeps one linked vendor of each kind if both exist and removes
 * the rest. Otherwise it removes them all, picks a site ahead of the player, levels it, places
 * both stands with their vendors and records the new positions in VendorSavedData.
 */
package com.welmeren.femboyadventure.world;

import com.welmeren.femboyadventure.block.DecorBlock;
import com.welmeren.femboyadventure.entity.VendorEntity;
import com.welmeren.femboyadventure.registry.ModBlocks;
import com.welmeren.femboyadventure.registry.ModEntities;
import com.welmeren.femboyadventure.registry.ModSounds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge registers the static onLevelTick on its event bus through this annotation, so no instance
 * is ever needed.
 */
@Mod.EventBusSubscriber(modid = "femboy_adventure")
public final class VendorWorldManager {

    /**
     * 600 ticks, which is 30 seconds at the usual 20 ticks per second.
     */
    private static final long CHECK_INTERVAL = 20L * 30L;
    /**
     * Each entry is {across, forward} relative to the anchor 9 blocks ahead of the player; they
     * are tried in order, so nearer spots win over farther ones.
     */
    private static final int[][] SITE_OFFSETS = {
            {0, 0}, {-4, 0}, {4, 0}, {0, -4}, {0, 4},
            {-6, -4}, {-6, 4}, {6, -4}, {6, 4},
            {-10, 0}, {10, 0}, {0, -10}, {0, 10},
            {-10, -8}, {-10, 8}, {10, -8}, {10, 8}
    };

    /**
     * Only these block types may lie directly under each of the 45 columns that isNaturalFlatSite
     * checks.
     */
    private static final Set<Block> NATURAL_GROUND = Set.of(
            Blocks.f_50440_,
            Blocks.f_50493_,
            Blocks.f_50546_,
            Blocks.f_50599_,
            Blocks.f_50195_,
            Blocks.f_152481_,
            Blocks.f_50069_,
            Blocks.f_49992_,
            Blocks.f_49993_,
            Blocks.f_49994_
    );

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }
        // Runs only when m_46461_ holds and the time is an exact multiple of 600, so most ticks
        // return here at once.
        if (!level.m_46461_() || level.m_46467_() % CHECK_INTERVAL != 0L) {
            return;
        }

        Set<Long> processedRegions = new HashSet<>();
        for (ServerPlayer player : level.m_6907_()) {
            if (!level.m_8802_(player.m_20183_())) continue;
            // A region is handled once per check even with several players in it; the first such
            // player in the list decides where a new pair goes.
            if (!processedRegions.add(regionKey(player.m_20183_()))) continue;
            ensureVendorPair(level, player);
        }
    }

    private static void ensureVendorPair(ServerLevel level, ServerPlayer player) {
        long key = regionKey(player.m_20183_());
        VendorSavedData data = VendorSavedData.get(level);
        VendorSavedData.Pair pair = data.getPair(key);
        if (pair != null) {
            // Load the chunks of the tracked stands so their vendors can be found
            level.m_46865_(pair.cosmetics());
            level.m_46865_(pair.furniture());
        }

        // The box is the player's block grown by 80 blocks on each horizontal side and 32
        // vertically, so it is 161 by 65 by 161 blocks.
        AABB nearby = new AABB(player.m_20183_()).m_82377_(80.0D, 32.0D, 80.0D);
        // The list is copied because vendors found around the tracked stands are appended below,
        // and the pair another region tracks is left to that region.
        List<VendorEntity> vendors = new ArrayList<>(level.m_45976_(VendorEntity.class, nearby));
        vendors.removeIf(vendor -> data.isTrackedElsewhere(key, vendor.getStandPos()));
        if (pair != null) {
            // Vendors within 4 blocks of a tracked stand are added even if they are outside the
            // player box; contains stops them being counted twice.
            for (BlockPos standPos : List.of(pair.cosmetics(), pair.furniture())) {
                for (VendorEntity vendor : level.m_45976_(VendorEntity.class, new AABB(standPos).m_82400_(4.0D))) {
                    if (!vendors.contains(vendor)) vendors.add(vendor);
                }
            }
        }

        VendorEntity cosmetics = vendors.stream()
                .filter(vendor -> vendor.getShopKind() == VendorEntity.COSMETICS && vendor.hasLinkedStand())
                .findFirst()
                .orElse(null);
        VendorEntity furniture = vendors.stream()
                .filter(vendor -> vendor.getShopKind() == VendorEntity.FURNITURE && vendor.hasLinkedStand())
                .findFirst()
                .orElse(null);

        // Only when both kinds are present is the existing pair kept; the first linked vendor of
        // each kind in list order is the survivor.
        if (cosmetics != null && furniture != null) {
            for (VendorEntity vendor : vendors) {
                if (vendor != cosmetics && vendor != furniture) {
                    vendor.removeLinkedStand();
                    vendor.m_146870_();
                }
            }
            // The record is rewritten from the survivors' own stand positions, so it follows
            // whichever vendors were kept.
            data.trackPair(key, cosmetics.getStandPos(), furniture.getStandPos());
            return;
        }

        // With one kind or both missing, every vendor gathered here, even a lone valid one, is
        // unlinked and removed before a fresh pair is built.
        for (VendorEntity vendor : vendors) {
            vendor.removeLinkedStand();
            vendor.m_146870_();
        }

        Direction forward = player.m_6350_();
        // forward comes from the player's m_6350_ and across from forward's m_122427_; the site
        // search, levelling and stand spacing all use these two axes.
        Direction across = forward.m_122427_();
        BlockPos center = findPairCenter(level, player.m_20183_(), forward, across);
        prepareGround(level, center, forward, across);

        // The two stands sit 2 blocks either side of the centre along across, so they are 4 blocks
        // apart.
        BlockPos cosmeticsPos = center.m_5484_(across, -2);
        BlockPos furniturePos = center.m_5484_(across, 2);
        placeStand(level, cosmeticsPos, forward, ModBlocks.STAND_COSMETICS.get());
        placeStand(level, furniturePos, forward, ModBlocks.STAND_FURNITURE.get());
        spawnVendor(level, cosmeticsPos, forward, VendorEntity.COSMETICS);
        spawnVendor(level, furniturePos, forward, VendorEntity.FURNITURE);
        // The pair is recorded even if spawnVendor returned early without adding a vendor.
        data.trackPair(key, cosmeticsPos, furniturePos);
        level.m_5594_(null, center, ModSounds.VENDOR_APPEAR.get(), SoundSource.NEUTRAL, 1.25F, 1.0F);
    }

    private static BlockPos findPairCenter(ServerLevel level, BlockPos playerPos, Direction forward, Direction across) {
        // Sites are searched from a point 9 blocks ahead of the player; each offset is (across,
        // forward), e.g. {-6, 4} is 6 blocks across one way and 4 further ahead.
        BlockPos anchor = playerPos.m_5484_(forward, 9);
        for (int[] offset : SITE_OFFSETS) {
            BlockPos candidate = anchor.m_5484_(across, offset[0]).m_5484_(forward, offset[1]);
            // Ignoring leaves in the heightmap lets a site under tree canopy still be measured
            // from its real ground.
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, candidate.m_123341_(), candidate.m_123343_());
            BlockPos ground = new BlockPos(candidate.m_123341_(), y, candidate.m_123343_());
            if (isNaturalFlatSite(level, ground, forward, across)) {
                return ground;
            }
        }
        // When no offset passes, the anchor column is used as it is, and prepareGround then levels
        // it by force.
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, anchor.m_123341_(), anchor.m_123343_());
        return new BlockPos(anchor.m_123341_(), y, anchor.m_123343_());
    }

    /**
     * The site is 9 lanes across by 5 deep, which is 45 columns. Each column must stand on a
     * NATURAL_GROUND block and have no m_7702_ result in the six blocks from its surface up.
     * Surface heights may differ by at most 2, so heights 64 to 66 pass but 64 to 67 fail.
     */
    private static boolean isNaturalFlatSite(ServerLevel level, BlockPos center, Direction forward, Direction across) {
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int lane = -4; lane <= 4; lane++) {
            for (int depth = -2; depth <= 2; depth++) {
                BlockPos walkable = center.m_5484_(across, lane).m_5484_(forward, depth);
                int groundY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, walkable.m_123341_(), walkable.m_123343_());
                minY = Math.min(minY, groundY);
                maxY = Math.max(maxY, groundY);
                BlockPos ground = new BlockPos(walkable.m_123341_(), groundY - 1, walkable.m_123343_());
                if (!NATURAL_GROUND.contains(level.m_8055_(ground).m_60734_())) {
                    return false;
                }
                for (int y = groundY; y <= groundY + 5; y++) {
                    if (level.m_7702_(new BlockPos(walkable.m_123341_(), y, walkable.m_123343_())) != null) {
                        return false;
                    }
                }
            }
        }
        return maxY - minY <= 2;
    }

    private static void prepareGround(ServerLevel level, BlockPos center, Direction forward, Direction across) {
        // The heightmap value from findPairCenter becomes the platform level: columns are cleared
        // from here up and filled from just below it down.
        int platformY = center.m_123342_();
        for (int lane = -4; lane <= 4; lane++) {
            for (int depth = -2; depth <= 2; depth++) {
                BlockPos walkable = center.m_5484_(across, lane).m_5484_(forward, depth);
                // Clear the space above the platform, except bedrock
                for (int y = platformY; y <= platformY + 5; y++) {
                    BlockPos clearPos = new BlockPos(walkable.m_123341_(), y, walkable.m_123343_());
                    if (!level.m_8055_(clearPos).m_60713_(Blocks.f_50752_)) {
                        level.m_7731_(clearPos, Blocks.f_50016_.m_49966_(), 2);
                    }
                }
                // Fill the support below until a solid, fluid-free block is reached
                for (int y = platformY - 1; y >= platformY - 4; y--) {
                    BlockPos supportPos = new BlockPos(walkable.m_123341_(), y, walkable.m_123343_());
                    BlockState support = level.m_8055_(supportPos);
                    if (y != platformY - 1 && !support.m_60795_() && support.m_60819_().m_76178_()) {
                        break;
                    }
                    level.m_7731_(supportPos, y == platformY - 1 ? Blocks.f_50440_.m_49966_() : Blocks.f_50493_.m_49966_(),
                            2);
                }
            }
        }
    }

    private static void placeStand(ServerLevel level, BlockPos pos, Direction facing, DecorBlock stand) {
        // The stand is set in its default state, with only FACING changed to the given direction.
        level.m_7731_(pos, stand.m_49966_().m_61124_(DecorBlock.FACING, facing), 3);
    }

    private static void spawnVendor(ServerLevel level, BlockPos standPos, Direction standFacing, int kind) {
        VendorEntity vendor = ModEntities.VENDOR.get().m_20615_(level);
        // If m_20615_ yields no entity, nothing is set up and the caller is not told.
        if (vendor == null) return;
        vendor.setShopKind(kind);
        vendor.setStandPos(standPos);
        Direction customerSide = standFacing.m_122424_();
        // The vendor stands 0.72 of a block from the stand's centre along customerSide's step; for
        // a stand at x 10, z 5 with a step of +1 on x, it stands at x 11.22, z 5.5.
        double x = standPos.m_123341_() + 0.5D + customerSide.m_122429_() * 0.72D;
        double z = standPos.m_123343_() + 0.5D + customerSide.m_122431_() * 0.72D;
        float entityYaw = standFacing.m_122435_();
        vendor.m_7678_(x, standPos.m_123342_(), z, entityYaw, 0.0F);
        // The same yaw goes to m_7678_, m_5618_ and m_5616_, so the whole entity faces the stand's
        // direction.
        vendor.m_5618_(entityYaw);
        vendor.m_5616_(entityYaw);
        level.m_7967_(vendor);
    }

    // Packs the 128-block region coordinates into one long: X in the high 32 bits, Z in the low 32 bits
    private static long regionKey(BlockPos pos) {
        // floorDiv rounds negatives down, so x of -1 is region -1, not 0; with z of 300 in region
        // 2 the key is 0xffffffff00000002.
        long x = Math.floorDiv(pos.m_123341_(), 128);
        long z = Math.floorDiv(pos.m_123343_(), 128);
        return (x & 0xffff_ffffL) << 32 | (z & 0xffff_ffffL);
    }

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private VendorWorldManager() {}
}
