// Stand-in for the host's net.minecraft.nbt.CompoundTag, written for this mod's calls.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    record Value(int type, Object value) implements Tag {
        public Tag m_6426_() { return this; }
        public String toString() { return String.valueOf(value); }
    }

    /**
     * Insertion-ordered, so writes and toString keep put order; the game's compound keeps its tags
     * in an unordered hash map.
     */
    final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() { }

    static int typeOf(Tag tag) {
        return tag instanceof CompoundTag ? TAG_COMPOUND : tag instanceof ListTag ? TAG_LIST : tag instanceof Value v ? v.type : 0;
    }

    private Object value(String key) { return tags.get(key) instanceof Value v ? v.value : null; }
    private void putValue(String key, int type, Object value) { tags.put(key, new Value(type, value)); }

    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean contains(String key, int type) {
        int t = tags.containsKey(key) ? typeOf(tags.get(key)) : 0;
        return t == type || type == 99 && t >= 1 && t <= 6;
    }
    public boolean getBoolean(String key) { return getInt(key) != 0; }
    public int getInt(String key) { return value(key) instanceof Number n ? n.intValue() : 0; }
    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type) ? l : new ListTag();
    }
    public double getDouble(String key) { return value(key) instanceof Number n ? n.doubleValue() : 0D; }
    public long getLong(String key) { return value(key) instanceof Number n ? n.longValue() : 0L; }
    public String getString(String key) { return value(key) instanceof String s ? s : ""; }
    /**
     * A missing or non-UUID entry gives null here, while the game's getUUID throws instead.
     */
    public UUID getUUID(String key) { return value(key) instanceof UUID u ? u : null; }
    public boolean hasUUID(String key) { return value(key) instanceof UUID; }
    public UUID m_128342_(String key) { return getUUID(key); }
    public void m_128350_(String key, float value) { putValue(key, 5, value); }
    public float m_128457_(String key) { return value(key) instanceof Number n ? n.floatValue() : 0F; }
    public void m_128356_(String key, long value) { putLong(key, value); }
    public void m_128362_(String key, UUID value) { putUUID(key, value); }
    public Tag m_128365_(String key, Tag value) { return put(key, value); }
    public void m_128379_(String key, boolean value) { putBoolean(key, value); }
    public boolean m_128403_(String key) { return hasUUID(key); }
    public void m_128405_(String key, int value) { putInt(key, value); }
    public boolean m_128425_(String key, int type) { return contains(key, type); }
    public ListTag m_128437_(String key, int type) { return getList(key, type); }
    public boolean m_128441_(String key) { return contains(key); }
    public int m_128451_(String key) { return getInt(key); }
    public long m_128454_(String key) { return getLong(key); }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public boolean m_128471_(String key) { return getBoolean(key); }
    public Tag put(String key, Tag value) { return tags.put(key, value); }
    public void putBoolean(String key, boolean value) { putValue(key, 1, (byte) (value ? 1 : 0)); }
    public void putDouble(String key, double value) { putValue(key, 6, value); }
    public void putInt(String key, int value) { putValue(key, 3, value); }
    public void putLong(String key, long value) { putValue(key, 4, value); }
    public void putString(String key, String value) { putValue(key, 8, value); }
    public void putUUID(String key, UUID value) { putValue(key, 11, value); }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Prints the map as {key=value}, not the game's SNBT text with type suffixes.
     */
    @Override public String toString() { return tags.toString(); }
}
