// Stand-in for the host's net.minecraft.world.item.alchemy.PotionUtils, written for this mod's calls.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static Potion m_43579_(ItemStack stack) { return null; }
}
