// Stand-in for the host's net.minecraft.world.inventory.ChestMenu, written for this mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    public static ChestMenu m_39237_(int containerId, Inventory playerInventory, Container container) { return null; }
}
