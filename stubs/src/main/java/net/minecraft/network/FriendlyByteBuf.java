// Stand-in for the host's net.minecraft.network.FriendlyByteBuf, written for this mod's calls.
package net.minecraft.network;

public class FriendlyByteBuf {
    public FriendlyByteBuf m_130130_(int value) { return null; }
    public int m_130242_() { return 0; }
    public boolean readBoolean() { return false; }
    public short readUnsignedByte() { return 0; }
    public FriendlyByteBuf writeBoolean(boolean value) { return null; }
    public FriendlyByteBuf writeByte(int value) { return null; }
}
