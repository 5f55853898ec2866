// Stand-in for the host's net.minecraft.client.gui.components.AbstractWidget, written for this mod's calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private int x, y, width, height;
    private Component message;
    protected boolean f_93622_;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }
    public boolean m_198029_() { return f_93622_; }
    public int m_252754_() { return x; }
    public void m_252865_(int x) { this.x = x; }
    public int m_252907_() { return y; }
    public void m_253211_(int y) { this.y = y; }
    public int m_5711_() { return width; }
    public void m_93674_(int width) { this.width = width; }
    public int m_93694_() { return height; }
    public Component m_6035_() { return message; }
    public void m_93666_(Component message) { this.message = message; }
    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        f_93622_ = inside(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }
    /**
     * Unlike the game's widget, no click sound is played here before onClick.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || !f_93624_ || button != 0 || !inside(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }
    protected void onClick(double mouseX, double mouseY) { }
    private boolean inside(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }
}
