// Stand-in for the host's net.minecraft.client.multiplayer.ClientLevel, written for this mod's calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
}
