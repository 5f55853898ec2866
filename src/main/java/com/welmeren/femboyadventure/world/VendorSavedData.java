/*
 * Stores, for each long region key, the positions of a cosmetics stand and a furniture stand,
 * persisted through the level's data storage as a Pairs list. trackPair records or replaces a
 * region's pair and marks the data dirty only on a change. getPair reads the pair back, and
 * isTrackedElsewhere checks whether a stand position is already claimed by another region.
 */
package com.welmeren.femboyadventure.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class VendorSavedData extends SavedData {
    private static final String FILE_NAME = "femboy_adventure_vendors";
    private final Map<Long, Pair> pairs = new HashMap<>();

    public static VendorSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(
            VendorSavedData::load,
            VendorSavedData::new,
            FILE_NAME
        );
    }

    public static VendorSavedData load(CompoundTag tag) {
        VendorSavedData data = new VendorSavedData();
        // getList returns an empty list when Pairs is absent, so new data loads with no entries.
        ListTag pairList = tag.getList("Pairs", Tag.TAG_COMPOUND);
        for (int i = 0; i < pairList.size(); i++) {
            CompoundTag pairTag = pairList.getCompound(i);
            // Compounds missing any of the three keys are skipped.
            if (pairTag.contains("Region") && pairTag.contains("Cosmetics") && pairTag.contains("Furniture")) {
                data.pairs.put(pairTag.getLong("Region"), new Pair(
                    BlockPos.of(pairTag.getLong("Cosmetics")),
                    BlockPos.of(pairTag.getLong("Furniture"))
                ));
            }
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        ListTag pairList = new ListTag();
        pairs.forEach((region, pair) -> {
            CompoundTag pairTag = new CompoundTag();
            pairTag.putLong("Region", region);
            pairTag.putLong("Cosmetics", pair.cosmetics.asLong());
            pairTag.putLong("Furniture", pair.furniture.asLong());
            pairList.add(pairTag);
        });
        tag.put("Pairs", pairList);
        return tag;
    }

    public Pair getPair(long region) {
        return pairs.get(region);
    }

    public void trackPair(long region, BlockPos cosmetics, BlockPos furniture) {
        // Immutable copies stop a MutableBlockPos passed in from changing the stored pair later;
        // the record's equality then compares both positions by value.
        Pair pair = new Pair(cosmetics.immutable(), furniture.immutable());
        if (pair.equals(pairs.get(region))) {
            return;
        }
        pairs.put(region, pair);
        setDirty();
    }

    /** True when the stand at that position belongs to the pair of a region other than this one. */
    public boolean isTrackedElsewhere(long region, BlockPos stand) {
        // entry.getKey() unboxes to long here, so keys are compared by value; the scan visits
        // every stored pair.
        return pairs.entrySet().stream().anyMatch(entry -> entry.getKey() != region
                && (entry.getValue().cosmetics().equals(stand) || entry.getValue().furniture().equals(stand)));
    }

    public record Pair(BlockPos cosmetics, BlockPos furniture) {}
}
