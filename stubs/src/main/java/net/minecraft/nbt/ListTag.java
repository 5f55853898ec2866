// Stand-in for the host's net.minecraft.nbt.ListTag, written for this mod's calls.
package net.minecraft.nbt;

public class ListTag implements Tag {
    public ListTag() { }
    public boolean add(Tag tag) { return false; }
    public CompoundTag getCompound(int index) { return null; }
    public int size() { return 0; }
}
