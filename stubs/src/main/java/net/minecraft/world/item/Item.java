// Stand-in for the host's net.minecraft.world.item.Item, written for this mod's calls.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    protected Item() { }
    public Item(Item.Properties properties) { }
    public FoodProperties m_41473_() { return null; }
    public boolean m_5812_(ItemStack stack) { return false; }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return null; }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }

    public static class Properties {
        public Properties() { }
        public Item.Properties m_41486_() { return null; }
        public Item.Properties m_41487_(int max) { return null; }
        public Item.Properties m_41497_(Rarity rarity) { return null; }
        public Item.Properties m_41503_(int durability) { return null; }
    }
}
