// Stand-in for the host's net.minecraft.world.inventory.ChestMenu, written for this mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private ChestMenu(Inventory playerInventory, Container container, int rows) {
        for (int row = 0; row < rows; row++)
            for (int col = 0; col < 9; col++) m_38897_(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18));
        addPlayerSlots(playerInventory, 103 + (rows - 4) * 18);
    }

    /**
     * The container id is dropped here; the game's menu keeps it.
     */
    public static ChestMenu m_39237_(int containerId, Inventory playerInventory, Container container) {
        return new ChestMenu(playerInventory, container, 3);
    }
}
