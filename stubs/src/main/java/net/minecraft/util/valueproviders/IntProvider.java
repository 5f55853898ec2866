// Stand-in for the host's net.minecraft.util.valueproviders.IntProvider, written for this mod's calls.
package net.minecraft.util.valueproviders;

public abstract class IntProvider {
}
