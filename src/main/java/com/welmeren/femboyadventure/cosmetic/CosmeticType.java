/*
 * Lists the cosmetics, each with a numeric id, a key used for translations and items, a price and
 * a head offset in pixels, and turns ids back into entries.
 */
package com.welmeren.femboyadventure.cosmetic;

import com.welmeren.femboyadventure.registry.ModItems;

import net.minecraft.world.item.Item;

public enum CosmeticType {
    NONE(0, "none", 0, 0),
    CHEF_HAT(1, "sombrero_chef", 6, 2),
    ELEGANT_HAT(2, "sombrero_elegante", 8, 2),
    BEACH_HAT(3, "sombrero_playa", 7, 1),
    COWBOY_HAT(4, "sombrero_vaquero", 8, 3),
    PILOT_CAP(5, "gorra_piloto", 9, -1),
    WITCH_HAT(6, "sombrero_bruja", 10, 3),
    FLOWER_CROWN(7, "corona_flores", 6, -1),
    BOW_BERET(8, "boina_lazo", 7, -1),
    FEMBOY_HEADPHONES(9, "audifonos_femboy", 9, 0),
    HEART_TIARA(10, "tiara_corazon", 8, -1);

    /**
     * byId indexes this array by declaration position, so each id must equal that position. Id 10
     * gives HEART_TIARA, while -1 or 11 give NONE.
     */
    private static final CosmeticType[] BY_ID = values();
    private final int id;
    private final String key;
    private final int price;
    private final int headOffsetPixels;

    CosmeticType(int id, String key, int price, int headOffsetPixels) {
    this.id = id;
    this.key = key;
    this.price = price;
    this.headOffsetPixels = headOffsetPixels;
}

    public int id() {
        return id;
    }

    public String key() {
        return key;
    }

    public int price() {
        return price;
    }

    public int headOffsetPixels() {
        return headOffsetPixels;
    }

    /**
     * Maps each real cosmetic to one bit of an ownership mask: CHEF_HAT (id 1) gives 1,
     * HEART_TIARA (id 10) gives 1 << 9 = 512, and NONE gives 0, so it sets no bit.
     */
    public int ownershipBit() {
        return this == NONE ? 0 : 1 << (id - 1);
    }

    public String translationKey() {
        return "item.femboy_adventure." + key;
    }

    public Item item() {
        return ModItems.cosmetic(this).get();
    }

    public static CosmeticType byId(int id) {
        return id < 0 || id >= BY_ID.length ? NONE : BY_ID[id];
    }
}
