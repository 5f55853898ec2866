// Stand-in for the host's net.minecraft.world.level.storage.DimensionDataStorage, written for this mod's calls.
package net.minecraft.world.level.storage;

import java.io.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

/** A level's saved data, one instance per name, kept in `<dataFolder>/<name>.dat`. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final File dataFolder;

    public DimensionDataStorage(File dataFolder) { this.dataFolder = dataFolder; }

    /** The cached instance; else the loader's reading of the file; else a new one from the factory. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(Function<CompoundTag,T> loader, Supplier<T> factory, String name) {
        T data = (T) cache.get(name);
        if (data != null) return data;
        File file = new File(dataFolder, name + ".dat");
        try {
            data = file.exists() ? loader.apply(NbtIo.readCompressed(file).m_128469_("data")) : factory.get();
        } catch (IOException e) {
            // A read failure throws here, while the game logs it and makes new data from the
            // factory.
            throw new UncheckedIOException("could not read " + file, e);
        }
        cache.put(name, data);
        return data;
    }

    /** Writes each dirty data to its file. */
    public void save() throws IOException {
        for (Map.Entry<String, SavedData> e : cache.entrySet()) e.getValue().save(new File(dataFolder, e.getKey() + ".dat"));
    }
}
