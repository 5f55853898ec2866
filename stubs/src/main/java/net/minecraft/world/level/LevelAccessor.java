// Stand-in for the host's net.minecraft.world.level.LevelAccessor, written for this mod's calls.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
