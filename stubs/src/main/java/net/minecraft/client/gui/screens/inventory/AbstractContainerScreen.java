// Stand-in for the host's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen, written for this mod's calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected AbstractContainerScreen() { }
    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) { }
    protected final Component f_169604_ = null;
    protected int f_97726_;
    protected int f_97727_;
    protected int f_97728_;
    protected int f_97729_;
    protected int f_97730_;
    protected int f_97731_;
    protected final T f_97732_ = null;
    protected int f_97735_;
    protected int f_97736_;
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) { }
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) { }
    public T m_6262_() { return null; }
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) { }
}
