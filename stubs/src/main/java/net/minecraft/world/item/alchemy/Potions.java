// Stand-in for the host's net.minecraft.world.item.alchemy.Potions, written for this mod's calls.
package net.minecraft.world.item.alchemy;

public class Potions {
    public static final Potion f_43599_ = null;
}
