/*
 * Lists the vendor's shop offers, each pairing a numeric id, a price and a supplier of the sold
 * item. The ModItems RegistryObjects serve as those suppliers, so an item is resolved only when
 * item() is called.
 */
package com.welmeren.femboyadventure.shop;

import com.welmeren.femboyadventure.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public enum VendorOffer
{
    SOFA(0, 12, ModItems.SOFA_FEMBOY),
    TABLE(1, 8, ModItems.MESA_FEMBOY),
    PIANO(2, 18, ModItems.PIANO_FEMBOY),
    BED(3, 14, ModItems.CAMA_FEMBOY),
    CHAIR(4, 6, ModItems.SILLA_FEMBOY),
    WHISTLE(5, 10, ModItems.FEMBOY_WHISTLE),
    BACKPACK(6, 64, ModItems.FEMBOY_BACKPACK);

    private final int id;
    private final int price;
    private final Supplier<? extends Item> item;

    VendorOffer(int id, int price, Supplier<? extends Item> item)
    {
        this.id = id;
        this.price = price;
        this.item = item;
    }

    public int id()
    {
        return id;
    }

    public int price()
    {
        return price;
    }

    public Item item()
    {
        return item.get();
    }

    /**
     * Relies on ids 0 to 4 being the furniture: SOFA to CHAIR give true, WHISTLE (5) and BACKPACK
     * (6) give false. A new furniture offer needs an id at or below CHAIR's.
     */
    public boolean isFurniture()
    {
        return id <= CHAIR.id;
    }

    /**
     * Scans the offers one by one; an unknown id such as 9 or -1 returns SOFA instead of null.
     */
    public static VendorOffer byId(int id)
    {
        for (VendorOffer offer : values())
        {
            if (offer.id == id)
            {
                return offer;
            }
        }
        return SOFA;
    }
}
