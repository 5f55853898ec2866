// Stand-in for the host's net.minecraft.resources.ResourceLocation, written for this mod's calls.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace, path;

    public ResourceLocation(String id) {
        // No character check here; the game's ResourceLocation throws ResourceLocationException on
        // a namespace or path with disallowed characters.
        int i = id.indexOf(':');
        namespace = i > 0 ? id.substring(0, i) : "minecraft";
        path = i >= 0 ? id.substring(i + 1) : id;
    }
    public ResourceLocation(String namespace, String path) { this.namespace = namespace; this.path = path; }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    public int compareTo(ResourceLocation o) { int c = path.compareTo(o.path); return c != 0 ? c : namespace.compareTo(o.namespace); }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    public String toString() { return namespace + ":" + path; }
}
