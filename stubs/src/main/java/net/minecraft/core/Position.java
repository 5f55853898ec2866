// Stand-in for the host's net.minecraft.core.Position, written for this mod's calls.
package net.minecraft.core;

public interface Position {
    double x();
    double y();
    double z();
}
