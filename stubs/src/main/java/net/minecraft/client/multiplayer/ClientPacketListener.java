// Stand-in for the host's net.minecraft.client.multiplayer.ClientPacketListener, written for this mod's calls.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    private final ClientAdvancements advancements = new ClientAdvancements();

    public ClientAdvancements m_105145_() { return advancements; }
}
