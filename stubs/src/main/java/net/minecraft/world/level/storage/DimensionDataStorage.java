// Stand-in for the host's net.minecraft.world.level.storage.DimensionDataStorage, written for this mod's calls.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();

    /** One instance per name; reading data/<name>.dat with the loader comes with saving (issue 15). */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(Function<CompoundTag,T> loader, Supplier<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> factory.get());
    }
}
