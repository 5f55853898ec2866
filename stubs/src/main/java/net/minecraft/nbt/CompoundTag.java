// Stand-in for the host's net.minecraft.nbt.CompoundTag, written for this mod's calls.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    public CompoundTag() { }
    public boolean contains(String key) { return false; }
    public boolean contains(String key, int type) { return false; }
    public boolean getBoolean(String key) { return false; }
    public int getInt(String key) { return 0; }
    public ListTag getList(String key, int type) { return null; }
    public long getLong(String key) { return 0; }
    public String getString(String key) { return null; }
    public UUID getUUID(String key) { return null; }
    public boolean hasUUID(String key) { return false; }
    public UUID m_128342_(String key) { return null; }
    public void m_128356_(String key, long value) { }
    public void m_128362_(String key, UUID value) { }
    public Tag m_128365_(String key, Tag value) { return null; }
    public void m_128379_(String key, boolean value) { }
    public boolean m_128403_(String key) { return false; }
    public void m_128405_(String key, int value) { }
    public boolean m_128425_(String key, int type) { return false; }
    public ListTag m_128437_(String key, int type) { return null; }
    public boolean m_128441_(String key) { return false; }
    public int m_128451_(String key) { return 0; }
    public long m_128454_(String key) { return 0; }
    public CompoundTag m_128469_(String key) { return null; }
    public boolean m_128471_(String key) { return false; }
    public Tag put(String key, Tag value) { return null; }
    public void putBoolean(String key, boolean value) { }
    public void putInt(String key, int value) { }
    public void putLong(String key, long value) { }
    public void putString(String key, String value) { }
    public void putUUID(String key, UUID value) { }
}
