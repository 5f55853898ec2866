// Stand-in for the host's net.minecraft.world.level.saveddata.SavedData, written for this mod's calls.
package net.minecraft.world.level.saveddata;

import java.io.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public abstract class SavedData {
    private boolean dirty;
    public abstract CompoundTag save(CompoundTag tag);
    public void setDirty() { setDirty(true); }
    public void setDirty(boolean dirty) { this.dirty = dirty; }

    /** Writes {data: save(...)} to the file when dirty, then it is clean. */
    public void save(File file) throws IOException {
        if (!dirty) return;
        CompoundTag root = new CompoundTag();
        // Unlike the game, no DataVersion is written.
        root.put("data", save(new CompoundTag()));
        NbtIo.writeCompressed(root, file);
        setDirty(false);
    }
}
