// Stand-in for the host's net.minecraft.client.gui.screens.inventory.InventoryScreen, written for this mod's calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public InventoryScreen(Player player) {
        // A new menu is built for each screen here, instead of the player's own inventoryMenu as
        // in the game.
        super(new InventoryMenu(player.m_150109_()), player.m_150109_(), Component.m_237115_("container.crafting"));
        this.f_97728_ = 97;
    }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }
    /** The player model following the mouse: nothing is drawn. */
    public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) { }
}
