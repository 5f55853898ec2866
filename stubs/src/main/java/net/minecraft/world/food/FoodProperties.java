// Stand-in for the host's net.minecraft.world.food.FoodProperties, written for this mod's calls.
package net.minecraft.world.food;

public class FoodProperties {
    private final int nutrition;

    public FoodProperties(int nutrition) { this.nutrition = nutrition; }

    public int m_38744_() { return nutrition; }
}
