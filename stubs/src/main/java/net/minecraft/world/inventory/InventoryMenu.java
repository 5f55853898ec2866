// Stand-in for the host's net.minecraft.world.inventory.InventoryMenu, written for this mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

// Slot layout of the game: result, 2x2 crafting grid, armour, main, hotbar, offhand (crafting holds items but crafts nothing).
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        SimpleContainer crafting = new SimpleContainer(5);
        m_38897_(new Slot(crafting, 0, 154, 28));
        for (int i = 0; i < 4; i++) m_38897_(new Slot(crafting, i + 1, 98 + i % 2 * 18, 18 + i / 2 * 18));
        // Armour slots accept any item here, unlike the game's.
        for (int i = 0; i < 4; i++) m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        addPlayerSlots(inventory, 84);
        m_38897_(new Slot(inventory, Inventory.SLOT_OFFHAND, 77, 62));
    }
}
