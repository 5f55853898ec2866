// Stand-in for the host's net.minecraft.server.level.ServerLevel, written for this mod's calls.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    /** Host-facing: the villages the host declared; isVillage is true within 64 blocks of one. */
    public final List<BlockPos> villages = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(false, dimension); this.server = server; }

    public MinecraftServer m_7654_() { return server; }
    public GameRules m_46469_() { return server.getGameRules(); }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
    public Entity m_8791_(UUID uuid) {
        for (Entity e : entities.values()) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }
    public boolean m_8802_(BlockPos pos) {
        for (BlockPos v : villages) if (v.m_123331_(pos) <= 64 * 64) return true;
        return false;
    }
    /** Host-facing (the `time` command). */
    public void setDayTime(long time) { dayTime = time; }
    /** Host-facing: a player joins this level (no spawn line is printed for players). */
    public void addNewPlayer(ServerPlayer player) { player.setLevel(this); entities.put(player.m_19879_(), player); }

    /** Host-facing: one game tick of this level, its entities, block entities and players. */
    public void tickLevel() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(this, TickEvent.Phase.START));
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entities.values()))
            if (!(e instanceof Player) && !e.m_213877_()) e.m_8119_();
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) tickBlockEntity(be);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(this, TickEvent.Phase.END));
        for (ServerPlayer p : m_6907_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(p, TickEvent.Phase.START));
            p.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(p, TickEvent.Phase.END));
        }
        entities.values().removeIf(e -> {
            if (e.m_213877_() && !(e instanceof Player))
                Minecraft.show("[-] " + ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()) + " #" + e.m_19879_());
            return e.m_213877_();
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntity(BlockEntity be) {
        BlockEntityTicker ticker = be.m_58900_().m_60734_().m_142354_(this, be.m_58900_(), be.m_58903_());
        if (ticker != null) ticker.m_155252_(this, be.m_58899_(), be.m_58900_(), be);
    }
}
