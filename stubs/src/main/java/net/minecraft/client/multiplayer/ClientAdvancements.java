// Stand-in for the host's net.minecraft.client.multiplayer.ClientAdvancements, written for this mod's calls.
package net.minecraft.client.multiplayer;

/**
 * Holds no advancements.
 */
public class ClientAdvancements {
}
