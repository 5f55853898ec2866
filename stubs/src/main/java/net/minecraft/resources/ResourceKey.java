// Stand-in for the host's net.minecraft.resources.ResourceKey, written for this mod's calls.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return null; }
    public ResourceLocation location() { return null; }
}
