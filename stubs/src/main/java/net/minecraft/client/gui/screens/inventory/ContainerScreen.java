// Stand-in for the host's net.minecraft.client.gui.screens.inventory.ContainerScreen, written for this mod's calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class ContainerScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
}
