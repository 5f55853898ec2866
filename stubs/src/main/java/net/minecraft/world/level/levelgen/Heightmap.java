// Stand-in for the host's net.minecraft.world.level.levelgen.Heightmap, written for this mod's calls.
package net.minecraft.world.level.levelgen;

public class Heightmap {

    public enum Types {
        MOTION_BLOCKING_NO_LEAVES;
    }
}
