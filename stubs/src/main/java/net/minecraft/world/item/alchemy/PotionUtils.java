// Stand-in for the host's net.minecraft.world.item.alchemy.PotionUtils, written for this mod's calls.
package net.minecraft.world.item.alchemy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

// The potion of a stack is stored in its tag under "Potion", as in the game.
public class PotionUtils {
    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Needs the full id: a bare "water" reads as empty here but as minecraft:water in the
        // game.
        Potion potion = tag == null ? null : Potions.BY_ID.get(tag.getString("Potion"));
        return potion == null ? Potions.f_43598_ : potion;
    }
}
