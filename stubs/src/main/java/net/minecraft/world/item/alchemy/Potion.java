// Stand-in for the host's net.minecraft.world.item.alchemy.Potion, written for this mod's calls.
package net.minecraft.world.item.alchemy;

public class Potion {
    final String id;
    Potion(String id) { this.id = id; }
    public String toString() { return id; }
}
