// Stand-in for the host's net.minecraft.world.inventory.Slot, written for this mod's calls.
package net.minecraft.world.inventory;

public class Slot {
    public final int f_40220_ = 0;
    public final int f_40221_ = 0;
}
