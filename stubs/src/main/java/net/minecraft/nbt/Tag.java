// Stand-in for the host's net.minecraft.nbt.Tag, written for this mod's calls.
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;
    int TAG_LIST = 9;
    Tag m_6426_();
}
