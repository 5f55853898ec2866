/*
 * Registers every item of the femboy_adventure namespace with a Forge DeferredRegister, keeping
 * each as a RegistryObject handle that other code reads with get(). Each item is built inside a
 * supplier, so the Item, and for block items the ModBlocks lookup, is created only when the
 * register runs, not when the class loads. Furniture and the two ores become BlockItem wrappers
 * around ModBlocks entries. Ten hats and accessories are plain stacking items, and cosmetic() maps
 * each CosmeticType constant to one of them.
 */
package com.welmeren.femboyadventure.registry;

import com.welmeren.femboyadventure.cosmetic.CosmeticType;
import com.welmeren.femboyadventure.item.FemboyWhistleItem;
import com.welmeren.femboyadventure.item.WitheredFemboyHeartItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems
{
    /**
     * ITEMS must stay the first field: static fields initialize top to bottom, and every constant
     * below, including those made by simple() and blockItem(), registers through it.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "femboy_adventure");

    public static final RegistryObject<Item> FEMBOY_WHISTLE = ITEMS.register("femboy_whistle", () -> new FemboyWhistleItem(new Item.Properties().m_41503_(5)));
    public static final RegistryObject<Item> FEMBOY_BACKPACK = ITEMS.register("femboy_backpack", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> WITHERED_FEMBOY_HEART = ITEMS.register("withered_femboy_heart", () -> new WitheredFemboyHeartItem(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> MINERAL_FEMBOY = simple("mineral_femboy");
    /**
     * ModBlocks.FEMBOY_ORE.get() sits inside the lambda, so the block is resolved only when the
     * item supplier runs.
     */
    public static final RegistryObject<Item> FEMBOY_ORE = ITEMS.register("femboy_ore", () -> new BlockItem(ModBlocks.FEMBOY_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEPSLATE_FEMBOY_ORE = ITEMS.register("deepslate_femboy_ore", () -> new BlockItem(ModBlocks.DEEPSLATE_FEMBOY_ORE.get(), new Item.Properties()));

    /**
     * All ten cosmetic items use simple(), so each is a plain Item built with m_41487_(64);
     * cosmetic() below is the only lookup from a CosmeticType to these handles.
     */
    public static final RegistryObject<Item> SOMBRERO_CHEF = simple("sombrero_chef");
    public static final RegistryObject<Item> SOMBRERO_ELEGANTE = simple("sombrero_elegante");
    public static final RegistryObject<Item> SOMBRERO_PLAYA = simple("sombrero_playa");
    public static final RegistryObject<Item> SOMBRERO_VAQUERO = simple("sombrero_vaquero");
    public static final RegistryObject<Item> GORRA_PILOTO = simple("gorra_piloto");
    public static final RegistryObject<Item> SOMBRERO_BRUJA = simple("sombrero_bruja");
    public static final RegistryObject<Item> CORONA_FLORES = simple("corona_flores");
    public static final RegistryObject<Item> BOINA_LAZO = simple("boina_lazo");
    public static final RegistryObject<Item> AUDIFONOS_FEMBOY = simple("audifonos_femboy");
    public static final RegistryObject<Item> TIARA_CORAZON = simple("tiara_corazon");

    public static final RegistryObject<Item> SOFA_FEMBOY = blockItem("sofa_femboy", ModBlocks.SOFA_FEMBOY);
    public static final RegistryObject<Item> MESA_FEMBOY = blockItem("mesa_femboy", ModBlocks.MESA_FEMBOY);
    public static final RegistryObject<Item> PIANO_FEMBOY = blockItem("piano_femboy", ModBlocks.PIANO_FEMBOY);
    public static final RegistryObject<Item> CAMA_FEMBOY = blockItem("cama_femboy", ModBlocks.CAMA_FEMBOY);
    public static final RegistryObject<Item> SILLA_FEMBOY = blockItem("silla_femboy", ModBlocks.SILLA_FEMBOY);

    private static RegistryObject<Item> simple(String name)
    {
        return ITEMS.register(name, () -> new Item(new Item.Properties().m_41487_(64)));
    }

    /**
     * Takes the block's RegistryObject rather than a Block so that get() is deferred to the
     * supplier, as FEMBOY_ORE does inline above.
     */
    private static RegistryObject<Item> blockItem(String name, RegistryObject<? extends Block> block)
    {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Any CosmeticType constant not listed here falls through to default and throws
     * IllegalArgumentException. A new cosmetic type therefore needs both a new simple() item and a
     * case here.
     */
    public static RegistryObject<Item> cosmetic(CosmeticType type)
    {
        return switch (type)
        {
            case CHEF_HAT -> SOMBRERO_CHEF;
            case ELEGANT_HAT -> SOMBRERO_ELEGANTE;
            case BEACH_HAT -> SOMBRERO_PLAYA;
            case COWBOY_HAT -> SOMBRERO_VAQUERO;
            case PILOT_CAP -> GORRA_PILOTO;
            case WITCH_HAT -> SOMBRERO_BRUJA;
            case FLOWER_CROWN -> CORONA_FLORES;
            case BOW_BERET -> BOINA_LAZO;
            case FEMBOY_HEADPHONES -> AUDIFONOS_FEMBOY;
            case HEART_TIARA -> TIARA_CORAZON;
            default -> throw new IllegalArgumentException("NONE has no cosmetic item");
        };
    }

    /**
     * Holds only static registrations and is never instantiated.
     */
    private ModItems()
    {
    }
}
