// Stand-in for the host's net.minecraft.server.MinecraftServer, written for this mod's calls.
package net.minecraft.server;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public abstract class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList() { };
    private final GameRules gameRules = new GameRules();

    /** Starts with one level, the overworld; the host builds its blocks. */
    protected MinecraftServer() { levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD)); }

    public ServerLevel m_129783_() { return levels.get(Level.OVERWORLD); }
    public ServerLevel overworld() { return m_129783_(); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        for (ServerLevel l : levels.values()) if (l.m_46472_().location().equals(dimension.location())) return l;
        return null;
    }
    public PlayerList m_6846_() { return playerList; }
    public abstract boolean m_6992_();
    public GameRules getGameRules() { return gameRules; }

    /** Host-facing: one server tick, every level in turn. */
    public void tickServer() {
        for (ServerLevel level : levels.values()) level.tickLevel();
    }
}
