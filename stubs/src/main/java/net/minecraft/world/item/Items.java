// Stand-in for the host's net.minecraft.world.item.Items, written for this mod's calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

// Vanilla items the mod and the host use, registered under minecraft:<name>.
public class Items {
    public static final Item f_42413_ = reg("coal", new Item(new Item.Properties()));
    public static final Item f_151050_ = reg("raw_iron", new Item(new Item.Properties()));
    public static final Item f_151051_ = reg("raw_copper", new Item(new Item.Properties()));
    public static final Item f_151053_ = reg("raw_gold", new Item(new Item.Properties()));
    public static final Item f_42451_ = reg("redstone", new Item(new Item.Properties()));
    public static final Item f_42534_ = reg("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item f_42415_ = reg("diamond", new Item(new Item.Properties()));
    public static final Item f_42616_ = reg("emerald", new Item(new Item.Properties()));
    public static final Item f_42404_ = reg("wheat_seeds", new BlockItem(Blocks.f_50092_, new Item.Properties()));
    /**
     * Foods here carry only a nutrition value, while the game's foods also set saturation.
     */
    public static final Item f_42619_ = reg("carrot", new BlockItem(Blocks.f_50249_, food(3)));
    public static final Item f_42620_ = reg("potato", new BlockItem(Blocks.f_50250_, food(1)));
    public static final Item f_42733_ = reg("beetroot_seeds", new BlockItem(Blocks.f_50444_, new Item.Properties()));
    public static final Item f_42589_ = reg("potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42590_ = reg("glass_bottle", new Item(new Item.Properties()));
    /**
     * This is a plain item here, whereas in the game the oak sign is a sign item that places a
     * standing or wall sign.
     */
    public static final Item f_42438_ = reg("oak_sign", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42799_ = blockItem("oak_sapling");
    public static final Item f_41939_ = blockItem("dandelion");
    public static final Item f_41940_ = blockItem("poppy");
    public static final Item f_41942_ = blockItem("allium");
    public static final Item f_41948_ = blockItem("oxeye_daisy");
    public static final Item f_42383_, f_42385_, f_42386_;

    static {
        reg("wheat", new Item(new Item.Properties()));
        reg("beetroot", new Item(food(1)));
        reg("apple", new Item(food(4)));
        reg("bread", new Item(food(5)));
        reg("cooked_beef", new Item(food(8)));
        // Unlike the game, rotten flesh gets no chance of a hunger effect here.
        reg("rotten_flesh", new Item(food(4)));
        reg("stick", new Item(new Item.Properties()));
        for (DyeColor color : DyeColor.values()) reg(color.m_41065_() + "_dye", new DyeItem(color, new Item.Properties()));
        String[] names = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
        Tiers[] tiers = {Tiers.WOOD, Tiers.STONE, Tiers.IRON, Tiers.GOLD, Tiers.DIAMOND, Tiers.NETHERITE};
        for (int i = 0; i < names.length; i++) {
            reg(names[i] + "_sword", new SwordItem(tiers[i], new Item.Properties()));
            reg(names[i] + "_pickaxe", new PickaxeItem(tiers[i], new Item.Properties()));
            reg(names[i] + "_axe", new AxeItem(tiers[i], new Item.Properties()));
            reg(names[i] + "_hoe", new HoeItem(tiers[i], new Item.Properties()));
        }
        f_42383_ = get("iron_sword");
        f_42385_ = get("iron_pickaxe");
        f_42386_ = get("iron_axe");
        // A block item for every other vanilla block that has one.
        Set<Block> none = Set.of(Blocks.AIR, Blocks.f_50142_, Blocks.f_50257_, Blocks.f_50446_);
        // Every remaining minecraft block gets a plain block item, while the game registers its
        // items one by one and leaves many blocks, wall-mounted variants among them, without an
        // item.
        for (ResourceLocation id : new ArrayList<>(ForgeRegistries.BLOCKS.getKeys())) {
            Block block = ForgeRegistries.BLOCKS.getValue(id);
            if (id.toString().startsWith("minecraft:") && !none.contains(block) && Item.byBlock(block) == null)
                ForgeRegistries.ITEMS.register(id, new BlockItem(block, new Item.Properties()));
        }
    }

    private static Item.Properties food(int nutrition) {
        return new Item.Properties().m_41489_(new FoodProperties(nutrition));
    }

    private static Item get(String name) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", name)); }

    private static Item blockItem(String name) {
        return reg(name, new BlockItem(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", name)), new Item.Properties()));
    }

    private static Item reg(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
