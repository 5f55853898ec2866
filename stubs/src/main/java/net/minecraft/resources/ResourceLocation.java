// Stand-in for the host's net.minecraft.resources.ResourceLocation, written for this mod's calls.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    public int compareTo(ResourceLocation o) { return 0; }
    protected ResourceLocation() { }
    public ResourceLocation(String id) { }
    public ResourceLocation(String namespace, String path) { }
    public String toString() { return null; }
}
