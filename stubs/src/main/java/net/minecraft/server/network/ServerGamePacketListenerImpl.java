// Stand-in for the host's net.minecraft.server.network.ServerGamePacketListenerImpl, written for this mod's calls.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public void m_9829_(Packet<?> packet) { }
}
