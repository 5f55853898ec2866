// Stand-in for the host's net.minecraftforge.registries.IForgeRegistry, written for this mod's calls.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}
