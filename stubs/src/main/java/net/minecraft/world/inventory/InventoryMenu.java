// Stand-in for the host's net.minecraft.world.inventory.InventoryMenu, written for this mod's calls.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
}
