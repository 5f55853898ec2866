// Stand-in for the host's net.minecraft.stats.StatsCounter, written for this mod's calls.
package net.minecraft.stats;

public class StatsCounter {
}
