// Stand-in for the host's net.minecraft.world.level.saveddata.SavedData, written for this mod's calls.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;
    public SavedData() { }
    public abstract CompoundTag save(CompoundTag tag);
    public void setDirty() { dirty = true; }
    public boolean isDirty() { return dirty; }
}
