// Stand-in for the host's net.minecraft.network.syncher.EntityDataSerializer, written for this mod's calls.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
