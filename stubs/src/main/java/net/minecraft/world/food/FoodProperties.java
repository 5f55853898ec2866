// Stand-in for the host's net.minecraft.world.food.FoodProperties, written for this mod's calls.
package net.minecraft.world.food;

public class FoodProperties {
    public int m_38744_() { return 0; }
}
