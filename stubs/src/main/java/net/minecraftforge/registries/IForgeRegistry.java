// Stand-in for the host's net.minecraftforge.registries.IForgeRegistry, written for this mod's calls.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    Collection<V> getValues();
    Set<ResourceLocation> getKeys();
    void register(ResourceLocation key, V value);
}
