// Stand-in for the host's net.minecraftforge.api.distmarker.Dist, written for this mod's calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
