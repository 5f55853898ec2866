// Stand-in for the host's net.minecraft.world.item.alchemy.Potions, written for this mod's calls.
package net.minecraft.world.item.alchemy;

import java.util.HashMap;
import java.util.Map;

public class Potions {
    static final Map<String, Potion> BY_ID = new HashMap<>();
    /**
     * Only these two exist here; the game registers many.
     */
    public static final Potion f_43598_ = register("minecraft:empty");
    public static final Potion f_43599_ = register("minecraft:water");

    private static Potion register(String id) {
        Potion potion = new Potion(id);
        BY_ID.put(id, potion);
        return potion;
    }
}
