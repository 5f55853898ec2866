// Stand-in for the host's net.minecraft.client.multiplayer.ClientPacketListener, written for this mod's calls.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public ClientAdvancements m_105145_() { return null; }
}
