// Stand-in for the host's net.minecraft.server.network.ServerGamePacketListenerImpl, written for this mod's calls.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;

public class ServerGamePacketListenerImpl {
    // The client lives in this process: a packet is handled on arrival (no audio; a stop-sound has nothing to stop).
    public void m_9829_(Packet<?> packet) {
        if (packet instanceof ClientboundSoundPacket sound) Minecraft.show("[sound] " + sound.sound().m_203334_().getLocation());
    }
}
