// Stand-in for the host's net.minecraft.world.inventory.AbstractContainerMenu, written for this mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();

    /**
     * Unlike the game, the slot's index in the menu is not set.
     */
    protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; }

    // The player's 27 main slots and 9 hotbar slots, at the game's positions.
    protected void addPlayerSlots(Inventory inventory, int top) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, top + row * 18));
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col, 8 + col * 18, top + 58));
    }
}
