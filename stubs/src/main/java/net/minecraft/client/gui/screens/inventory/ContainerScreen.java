// Stand-in for the host's net.minecraft.client.gui.screens.inventory.ContainerScreen, written for this mod's calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** The chest screen: its rows are the menu's slots beyond the 36 of the player inventory. */
public class ContainerScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    public ContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // 63 slots give 3 rows, height 168.
        this.f_97727_ = 114 + (menu.f_38839_.size() - 36) / 9 * 18;
        this.f_97731_ = f_97727_ - 94;
    }
}
