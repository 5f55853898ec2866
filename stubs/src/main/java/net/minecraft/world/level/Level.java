// Stand-in for the host's net.minecraft.world.level.Level, written for this mod's calls.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_ = false;
    public boolean addFreshEntity(Entity entity) { return false; }
    public BlockState getBlockState(BlockPos pos) { return null; }
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) { return null; }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return null; }
    public Player m_46003_(UUID uuid) { return null; }
    public boolean m_46461_() { return false; }
    public long m_46467_() { return 0; }
    public GameRules m_46469_() { return null; }
    public ResourceKey<Level> m_46472_() { return null; }
    public boolean m_46749_(BlockPos pos) { return false; }
    public void m_46796_(int type, BlockPos pos, int data) { }
    public ChunkAccess m_46865_(BlockPos pos) { return null; }
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity entity) { return false; }
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public FluidState m_6425_(BlockPos pos) { return null; }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { return null; }
    public void m_6801_(int breakerId, BlockPos pos, int progress) { }
    public Entity m_6815_(int id) { return null; }
    public int m_6924_(Heightmap.Types type, int x, int z) { return 0; }
    public void m_7462_() { }
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return false; }
    public BlockEntity m_7702_(BlockPos pos) { return null; }
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return false; }
    public boolean m_7967_(Entity entity) { return false; }
    public BlockState m_8055_(BlockPos pos) { return null; }
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return false; }
}
