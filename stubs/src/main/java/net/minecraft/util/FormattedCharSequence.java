// Stand-in for the host's net.minecraft.util.FormattedCharSequence, written for this mod's calls.
package net.minecraft.util;

public interface FormattedCharSequence {
}
