// Stand-in for the host's net.minecraftforge.network.NetworkDirection, written for this mod's calls.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_CLIENT, PLAY_TO_SERVER;
}
