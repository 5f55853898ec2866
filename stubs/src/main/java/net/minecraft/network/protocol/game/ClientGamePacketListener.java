// Stand-in for the host's net.minecraft.network.protocol.game.ClientGamePacketListener, written for this mod's calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
}
