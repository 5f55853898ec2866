// Stand-in for the host's net.minecraft.server.MinecraftServer, written for this mod's calls.
package net.minecraft.server;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public abstract class MinecraftServer {
    public ServerLevel m_129783_() { return null; }
    public Iterable<ServerLevel> m_129785_() { return null; }
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return null; }
    public PlayerList m_6846_() { return null; }
    public boolean m_6992_() { return false; }
    public ServerLevel overworld() { return null; }
}
