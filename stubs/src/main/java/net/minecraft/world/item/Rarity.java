// Stand-in for the host's net.minecraft.world.item.Rarity, written for this mod's calls.
package net.minecraft.world.item;

public enum Rarity {
    /**
     * Only EPIC; the game also has COMMON, UNCOMMON and RARE.
     */
    EPIC;
}
