/*
 * Withered heart item whose stack carries a snapshot of a femboy's data in NBT. create builds the
 * stack, storing the owner UUID, an optional source femboy UUID and five integers under the public
 * tag constants. The item overrides one per-stack boolean to be true for every stack, and it puts
 * two fixed colored tooltip lines before the inherited ones.
 */
package com.welmeren.femboyadventure.item;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class WitheredFemboyHeartItem extends Item {
    /**
     * The string is the same as FemboyWhistleItem.OWNER_TAG, so both items store the owner under
     * one key name.
     */
    public static final String OWNER_TAG = "FemboyOwner";
    public static final String SOURCE_TAG = "SourceFemboy";
    public static final String CAUSE_TAG = "NeglectCause";
    public static final String DYE_TAG = "DyeColor";
    public static final String TREATMENT_TAG = "OwnerTreatment";
    public static final String OWNED_COSMETICS_TAG = "OwnedCosmetics";
    public static final String EQUIPPED_COSMETIC_TAG = "EquippedCosmetic";

    public WitheredFemboyHeartItem(Properties properties) {
        super(properties);
    }

    /**
     * None of the integers are range-checked, and the owner is written unconditionally.
     */
    public static ItemStack create(
            Item item,
            UUID owner,
            UUID sourceFemboy,
            int neglectCause,
            int dyeColor,
            int ownerTreatment,
            int ownedCosmetics,
            int equippedCosmetic) {
        ItemStack stack = new ItemStack(item);
        CompoundTag tag = stack.m_41784_();
        tag.m_128362_(OWNER_TAG, owner);
        // A null source femboy leaves SOURCE_TAG out entirely, so code reading the stack must
        // allow for the key being absent.
        if (sourceFemboy != null) {
            tag.m_128362_(SOURCE_TAG, sourceFemboy);
        }
        tag.m_128405_(CAUSE_TAG, neglectCause);
        tag.m_128405_(DYE_TAG, dyeColor);
        tag.m_128405_(TREATMENT_TAG, ownerTreatment);
        tag.m_128405_(OWNED_COSMETICS_TAG, ownedCosmetics);
        tag.m_128405_(EQUIPPED_COSMETIC_TAG, equippedCosmetic);
        return stack;
    }

    @Override
    public boolean m_5812_(ItemStack itemStack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack itemStack, Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        // Translation keys, colored dark and light purple, are added before the call to super, so
        // these two lines come first.
        tooltip.add(Component.m_237115_("tooltip.femboy_adventure.withered_heart.line_one")
                .m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237115_("tooltip.femboy_adventure.withered_heart.line_two")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
        super.m_7373_(itemStack, level, tooltip, isAdvanced);
    }
}
