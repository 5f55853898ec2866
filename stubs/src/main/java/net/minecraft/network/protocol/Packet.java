// Stand-in for the host's net.minecraft.network.protocol.Packet, written for this mod's calls.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
