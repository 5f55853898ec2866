// Stand-in for the host's net.minecraftforge.registries.ForgeRegistry, written for this mod's calls.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new LinkedHashMap<>();

    /**
     * Missing keys give null, unlike Forge's defaulted registries.
     */
    public V getValue(ResourceLocation key) { return byKey.get(key); }
    public ResourceLocation getKey(V value) { return keys.get(value); }
    public Collection<V> getValues() { return Collections.unmodifiableCollection(byKey.values()); }
    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byKey.keySet()); }

    public void register(ResourceLocation key, V value) {
        if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate registration: " + key);
        byKey.put(key, value);
        keys.put(value, key);
    }
}
