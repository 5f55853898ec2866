// Stand-in for the host's net.minecraft.world.level.Level, written for this mod's calls.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));
    /**
     * These are fixed overworld build limits; the game takes them from the dimension type.
     */
    private static final int MIN_Y = -64, MAX_Y = 320;
    public final boolean f_46443_;
    protected final ResourceKey<Level> dimension;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected long gameTime, dayTime;
    /** Host-facing: true while the host builds the world (block changes are then not printed). */
    public boolean building;
    private final GameRules gameRules = new GameRules();
    private DamageSources damageSources;

    protected Level(boolean clientSide, ResourceKey<Level> dimension) { this.f_46443_ = clientSide; this.dimension = dimension; }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    /**
     * Day is told by time of day alone (ticks 0 to 12999 of each 24000), whereas the game uses sky
     * darkness, which rain and thunder also raise.
     */
    public boolean m_46461_() { return dayTime % 24000 < 13000; }
    public GameRules m_46469_() { return gameRules; }
    public DamageSources m_269111_() { return damageSources == null ? damageSources = new DamageSources() : damageSources; }

    // blocks
    public BlockState m_8055_(BlockPos pos) { BlockState s = blocks.get(pos); return s != null ? s : Blocks.f_50016_.m_49966_(); }
    public BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public void m_46747_(BlockPos pos) { blockEntities.remove(pos); }
    /**
     * Every position counts as loaded, whereas the game checks the position's chunk.
     */
    public boolean m_46749_(BlockPos pos) { return true; }
    public ChunkAccess m_46865_(BlockPos pos) { return null; } // nothing to load: the whole world is in memory

    /**
     * Flags are ignored, so no neighbour updates, client sync or onPlace calls follow. Positions
     * outside the build height are stored too, unlike the game, which returns false for them.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof BaseEntityBlock block) {
                BlockEntity be = block.m_142194_(pos, state);
                if (be != null) { be.setLevel(this); blockEntities.put(pos, be); }
            }
        } else if (blockEntities.get(pos) != null) blockEntities.get(pos).setBlockState(state);
        if (!building) {
            BlockState shown = state.m_60795_() ? old : state;
            Minecraft.show("[block] " + (state.m_60795_() ? "broken " : "placed ") + ForgeRegistries.BLOCKS.getKey(shown.m_60734_())
                    + " at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
        }
        return true;
    }
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return m_7731_(pos, state, flags); }
    /**
     * This always writes air, where the game leaves the position's fluid in place.
     */
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity entity) { return destroyBlock(pos, dropBlock, entity, ItemStack.f_41583_); }
    /** Host-facing: destroyBlock with the breaker's tool deciding the drops. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity, ItemStack tool) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (dropBlock && this instanceof ServerLevel server)
            for (ItemStack stack : Block.m_49874_(state, server, pos, m_7702_(pos), entity, tool))
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        // The game also fires the 2001 break effect here and scatters drops around the block
        // rather than placing them at its centre.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }
    public void m_6801_(int breakerId, BlockPos pos, int progress) { } // crack overlay: nothing drawn
    /** levelEvent(): 2001 is a block's break effect (its particles and break sound), seen as one line; others show nothing. */
    public void m_46796_(int type, BlockPos pos, int data) {
        if (type == 2001) Minecraft.show("[block] break effect " + ForgeRegistries.BLOCKS.getKey(Block.m_49803_(data).m_60734_())
                + " at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
    }

    /**
     * The heightmap type is ignored and any stored block counts, unlike the game's per-type
     * heightmaps.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) if (blocks.containsKey(new BlockPos(x, y, z))) return y + 1;
        return MIN_Y;
    }
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_()); }

    // entities
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.put(entity.m_19879_(), entity);
        Minecraft.show(String.format(Locale.ROOT, "[+] %s #%d at %.1f %.1f %.1f", ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()),
                entity.m_19879_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
        return true;
    }
    public boolean addFreshEntity(Entity entity) { return m_7967_(entity); }
    public Entity m_6815_(int id) { return entities.get(id); }
    /** Host-facing: every entity in the level, in spawn order. */
    public Collection<Entity> getEntities() { return entities.values(); }
    /** Host-facing: every block entity in the level. */
    public Collection<BlockEntity> getBlockEntities() { return blockEntities.values(); }
    public Player m_46003_(UUID uuid) {
        for (Entity e : entities.values()) if (e instanceof Player p && p.m_20148_().equals(uuid)) return p;
        return null;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities.values())
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    // sounds: heard (printed) when the local player is within the sound's range
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { m_5594_(player, pos, sound, source, volume, pitch); }
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Player local = Minecraft.m_91087_().f_91074_;
        double range = Math.max(32, sound.getRange(volume));
        if (local != null && local.m_20275_(x, y, z) <= range * range) Minecraft.show("[sound] " + sound.getLocation());
    }

    public void m_7462_() { }
}
