// Stand-in for the host's net.minecraft.client.gui.components.AbstractWidget, written for this mod's calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    public boolean f_93623_;
    public boolean f_93624_;
    public boolean m_198029_() { return false; }
    public int m_252754_() { return 0; }
    public void m_252865_(int x) { }
    public int m_252907_() { return 0; }
    public void m_253211_(int y) { }
    public int m_5711_() { return 0; }
    public Component m_6035_() { return null; }
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
    public void m_93666_(Component message) { }
    public void m_93674_(int width) { }
    public int m_93694_() { return 0; }
}
