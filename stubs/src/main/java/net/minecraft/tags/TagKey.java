// Stand-in for the host's net.minecraft.tags.TagKey, written for this mod's calls.
package net.minecraft.tags;

public final class TagKey<T> {
}
