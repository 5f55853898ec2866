// Stand-in for the host's net.minecraft.nbt.ListTag, written for this mod's calls.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public ListTag() { }
    int elementType() { return list.isEmpty() ? 0 : CompoundTag.typeOf(list.get(0)); }
    public Tag get(int index) { return list.get(index); }
    public Tag set(int index, Tag tag) { return list.set(index, tag); }
    /**
     * Accepts any tag type, unlike the game's list, which throws on a mismatched element type.
     */
    public void add(int index, Tag tag) { list.add(index, tag); }
    public Tag remove(int index) { return list.remove(index); }
    public CompoundTag getCompound(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        list.forEach(t -> copy.list.add(t.m_6426_()));
        return copy;
    }
    public int size() { return list.size(); }
}
