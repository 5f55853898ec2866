// Stand-in for the host's net.minecraft.core.Registry, written for this mod's calls.
package net.minecraft.core;

public interface Registry<T> {
}
