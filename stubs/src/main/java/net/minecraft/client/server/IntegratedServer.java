// Stand-in for the host's net.minecraft.client.server.IntegratedServer, written for this mod's calls.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
}
