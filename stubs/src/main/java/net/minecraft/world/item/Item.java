// Stand-in for the host's net.minecraft.world.item.Item, written for this mod's calls.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final int maxStackSize, maxDamage;
    final FoodProperties food;

    public Item(Item.Properties properties) {
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
        food = properties.food;
    }

    public static Item byBlock(Block block) { return BY_BLOCK.get(block); }

    public Item m_5456_() { return this; }
    public FoodProperties m_41473_() { return food; }
    public boolean m_8096_(BlockState state) { return false; }
    /**
     * Always false here; the game's default glints when the stack is enchanted.
     */
    public boolean m_5812_(ItemStack stack) { return false; }
    /**
     * Always passes here, even for food; the game's default starts eating an edible item the
     * player can eat.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }

    // "item.<namespace>.<path>", from the id the item is registered under.
    public String getDescriptionId() { return descriptionId("item", ForgeRegistries.ITEMS.getKey(this)); }

    static String descriptionId(String kind, ResourceLocation id) {
        return kind + "." + (id == null ? "unregistered" : id.toString().replace(':', '.').replace('/', '.'));
    }

    public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        FoodProperties food;

        public Item.Properties m_41486_() { return this; } // no fire or lava here to resist
        public Item.Properties m_41487_(int max) { maxStackSize = max; return this; }
        public Item.Properties m_41497_(Rarity rarity) { return this; } // only the name's colour, not shown
        public Item.Properties m_41503_(int durability) { maxDamage = durability; maxStackSize = 1; return this; }
        public Item.Properties m_41499_(int durability) { return maxDamage == 0 ? m_41503_(durability) : this; }
        public Item.Properties m_41489_(FoodProperties food) { this.food = food; return this; }
    }
}
