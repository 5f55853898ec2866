// Stand-in for the host's net.minecraft.server.MinecraftServer, written for this mod's calls.
package net.minecraft.server;

import java.io.*;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public abstract class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList() { };
    private final GameRules gameRules = new GameRules();

    private final File worldDir;

    /** Starts with one level, the overworld, kept in the world folder; the host builds its blocks or loads them (load). */
    protected MinecraftServer(File worldDir) {
        this.worldDir = worldDir;
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
    }

    /** The folder of a level: the world folder for the overworld, else dimensions/<namespace>/<path>. */
    public File getDimensionPath(ResourceKey<Level> dimension) {
        if (dimension.location().equals(Level.OVERWORLD.location())) return worldDir;
        return new File(worldDir, "dimensions/" + dimension.location().getNamespace() + "/" + dimension.location().getPath());
    }

    /** Host-facing: saves every level, and level.dat with the game rules and the singleplayer's player. */
    public void saveAll(ServerPlayer player) throws IOException {
        for (ServerLevel level : levels.values()) level.save();
        CompoundTag data = new CompoundTag();
        data.put("GameRules", gameRules.createTag());
        data.put("Player", player.saveWithoutId(new CompoundTag()));
        NbtIo.writeCompressed(data, new File(worldDir, "level.dat"));
    }

    /** Host-facing: starts every level from the world folder; returns level.dat's data (null when the folder holds no world). */
    public CompoundTag load() throws IOException {
        File file = new File(worldDir, "level.dat");
        if (!file.exists()) return null;
        CompoundTag data = NbtIo.readCompressed(file);
        gameRules.loadFromTag(data.m_128469_("GameRules"));
        for (ServerLevel level : levels.values()) level.load();
        return data;
    }

    public ServerLevel m_129783_() { return levels.get(Level.OVERWORLD); }
    public ServerLevel overworld() { return m_129783_(); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    /**
     * Only the overworld is ever created, so any other dimension gives null here; the game also
     * has the nether and the end.
     */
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
