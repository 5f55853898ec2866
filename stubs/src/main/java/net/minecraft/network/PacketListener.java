// Stand-in for the host's net.minecraft.network.PacketListener, written for this mod's calls.
package net.minecraft.network;

public interface PacketListener {
}
