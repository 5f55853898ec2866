// Stand-in for the host's net.minecraft.ChatFormatting, written for this mod's calls.
package net.minecraft;

/**
 * Only two of the game's colour codes are defined here.
 */
public enum ChatFormatting {
    DARK_PURPLE, LIGHT_PURPLE;
}
