// Stand-in for the host's net.minecraft.server.level.ServerLevel, written for this mod's calls.
package net.minecraft.server.level;

import java.io.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    /** Host-facing: the villages the host declared; isVillage is true within 64 blocks of one. */
    public final List<BlockPos> villages = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(new File(server.getDimensionPath(dimension), "data"));
    }

    public MinecraftServer m_7654_() { return server; }
    public GameRules m_46469_() { return server.getGameRules(); }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    /**
     * A new list on each call, gathered from the level's entities; the game's ServerLevel returns
     * its own live list of players.
     */
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }
    /**
     * Shows nothing and always returns 0 here; the game's sendParticles sends a packet to each
     * nearby player and returns how many got it.
     */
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
        // Day time advances on every tick here whatever the doDaylightCycle rule says; the game's
        // ServerLevel advances it only while that rule is on.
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

    // ---- saving: region.dat (time, villages, blocks by a palette of states, block entities), entities.dat, data/<name>.dat ----

    /** Host-facing: writes this level to its folder, with its dirty saved data (players are saved by the server). */
    public void save() throws IOException {
        File dir = server.getDimensionPath(dimension);
        CompoundTag region = new CompoundTag();
        region.putLong("Time", gameTime);
        region.putLong("DayTime", dayTime);
        ListTag villageList = new ListTag(), palette = new ListTag(), blockList = new ListTag(), blockEntityList = new ListTag(), entityList = new ListTag();
        for (BlockPos v : villages) { CompoundTag t = new CompoundTag(); t.putLong("Pos", v.m_121878_()); villageList.add(t); }
        Map<BlockState, Integer> paletteIds = new HashMap<>();
        blocks.forEach((pos, state) -> {
            CompoundTag t = new CompoundTag();
            t.putLong("Pos", pos.m_121878_());
            t.putInt("State", paletteIds.computeIfAbsent(state, st -> { palette.add(writeState(st)); return palette.size() - 1; }));
            blockList.add(t);
        });
        for (BlockEntity be : blockEntities.values()) blockEntityList.add(be.saveWithFullMetadata());
        region.put("Villages", villageList);
        region.put("Palette", palette);
        region.put("Blocks", blockList);
        region.put("BlockEntities", blockEntityList);
        NbtIo.writeCompressed(region, new File(dir, "region.dat"));
        for (Entity e : entities.values()) {
            CompoundTag t = new CompoundTag();
            if (!(e instanceof Player) && e.save(t)) entityList.add(t);
        }
        CompoundTag entityFile = new CompoundTag();
        entityFile.put("Entities", entityList);
        NbtIo.writeCompressed(entityFile, new File(dir, "entities.dat"));
        dataStorage.save();
    }

    /** Host-facing: starts this level from its folder's files, as chunk loading does (no block callbacks; entities appear). */
    public void load() throws IOException {
        File dir = server.getDimensionPath(dimension);
        if (!new File(dir, "region.dat").exists()) return;
        CompoundTag region = NbtIo.readCompressed(new File(dir, "region.dat"));
        gameTime = region.getLong("Time");
        dayTime = region.getLong("DayTime");
        ListTag villageList = region.getList("Villages", Tag.TAG_COMPOUND), palette = region.getList("Palette", Tag.TAG_COMPOUND);
        for (int i = 0; i < villageList.size(); i++) villages.add(BlockPos.m_122022_(villageList.getCompound(i).getLong("Pos")));
        List<BlockState> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) states.add(readState(palette.getCompound(i)));
        ListTag blockList = region.getList("Blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < blockList.size(); i++) {
            BlockState state = states.get(blockList.getCompound(i).getInt("State"));
            if (state != null) blocks.put(BlockPos.m_122022_(blockList.getCompound(i).getLong("Pos")), state);
        }
        ListTag blockEntityList = region.getList("BlockEntities", Tag.TAG_COMPOUND);
        for (int i = 0; i < blockEntityList.size(); i++) {
            CompoundTag t = blockEntityList.getCompound(i);
            BlockPos pos = new BlockPos(t.getInt("x"), t.getInt("y"), t.getInt("z"));
            if (!(m_8055_(pos).m_60734_() instanceof BaseEntityBlock block)) continue;
            BlockEntity be = block.m_142194_(pos, m_8055_(pos));
            if (be == null || be.m_58903_() != ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation(t.getString("id")))) continue;
            be.setLevel(this);
            be.m_142466_(t);
            blockEntities.put(pos, be);
        }
        ListTag entityList = NbtIo.readCompressed(new File(dir, "entities.dat")).getList("Entities", Tag.TAG_COMPOUND);
        for (int i = 0; i < entityList.size(); i++) EntityType.create(entityList.getCompound(i), this).ifPresent(this::m_7967_);
    }

    private static CompoundTag writeState(BlockState state) {
        CompoundTag t = new CompoundTag(), properties = new CompoundTag();
        t.putString("Name", String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_())));
        state.getValues().forEach((p, v) -> properties.putString(p.getName(), valueName(v)));
        t.put("Properties", properties);
        return t;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState readState(CompoundTag t) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(t.getString("Name")));
        if (block == null) return null;
        BlockState state = block.m_49966_();
        CompoundTag properties = t.m_128469_("Properties");
        for (Property p : state.getValues().keySet())
            for (Object v : p.getPossibleValues()) if (valueName(v).equals(properties.getString(p.getName()))) state = state.m_61124_(p, (Comparable) v);
        return state;
    }

    private static String valueName(Object value) { return String.valueOf(value).toLowerCase(Locale.ROOT); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntity(BlockEntity be) {
        BlockEntityTicker ticker = be.m_58900_().m_60734_().m_142354_(this, be.m_58900_(), be.m_58903_());
        if (ticker != null) ticker.m_155252_(this, be.m_58899_(), be.m_58900_(), be);
    }
}
