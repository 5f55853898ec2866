// Stand-in for the host's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen, written for this mod's calls.
package net.minecraft.client.gui.screens.inventory;

import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * No slot clicks or drags are handled here, while the game's container screen moves items through
 * the menu on mouse input.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final Component f_169604_ = Component.m_237115_("container.inventory");
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    protected int f_97730_ = 8;
    protected int f_97731_ = f_97727_ - 94;
    protected final T f_97732_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }
    public T m_6262_() { return f_97732_; }

    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(f_97735_, f_97736_, 0.0F);
        for (Slot slot : f_97732_.f_38839_) graphics.m_280480_(slot.m_7993_(), slot.f_40220_, slot.f_40221_);
        m_280003_(graphics, mouseX, mouseY);
        graphics.m_280168_().m_85849_();
    }
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) { }
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }
    /** Tooltip of the item under the mouse: its name, then the lines its item adds (appendHoverText), one under another. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_, y = f_97736_ + slot.f_40221_;
            ItemStack stack = slot.m_7993_();
            if (mouseX < x || mouseX >= x + 16 || mouseY < y || mouseY >= y + 16 || stack.m_41619_()) continue;
            List<Component> lines = new ArrayList<>(List.of(stack.m_41786_()));
            // appendHoverText gets a null TooltipFlag here, and each line becomes its own tooltip
            // 10 pixels lower, unlike the game's single box.
            stack.m_41720_().m_7373_(stack, f_96541_.f_91073_, lines, null);
            for (int i = 0; i < lines.size(); i++) graphics.m_280557_(f_96547_, lines.get(i), mouseX, mouseY + 10 * i);
        }
    }
    /** Escape or the inventory key (E) closes a container screen. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 256 && keyCode != 69) return false;
        m_7379_();
        return true;
    }
    public boolean m_7043_() { return false; }
}
