// Stand-in for the host's net.minecraft.world.item.TooltipFlag, written for this mod's calls.
package net.minecraft.world.item;

/**
 * Empty here; the game's TooltipFlag has isAdvanced().
 */
public interface TooltipFlag {
}
