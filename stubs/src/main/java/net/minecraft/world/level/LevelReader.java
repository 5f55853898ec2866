// Stand-in for the host's net.minecraft.world.level.LevelReader, written for this mod's calls.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
