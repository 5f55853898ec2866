// Stand-in for the host's net.minecraft.world.level.chunk.ChunkAccess, written for this mod's calls.
package net.minecraft.world.level.chunk;

public abstract class ChunkAccess {
}
