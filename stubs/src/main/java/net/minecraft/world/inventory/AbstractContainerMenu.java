// Stand-in for the host's net.minecraft.world.inventory.AbstractContainerMenu, written for this mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = null;
}
