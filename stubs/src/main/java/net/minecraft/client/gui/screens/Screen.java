// Stand-in for the host's net.minecraft.client.gui.screens.Screen, written for this mod's calls.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable, GuiEventListener {
    protected Screen() { }
    protected Screen(Component title) { }
    protected final Component f_96539_ = null;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget) { return null; }
    public void m_280273_(GuiGraphics graphics) { }
    public boolean m_6348_(double mouseX, double mouseY, int button) { return false; }
    public boolean m_6375_(double mouseX, double mouseY, int button) { return false; }
    public List<? extends GuiEventListener> m_6702_() { return null; }
    public boolean m_7043_() { return false; }
    public void m_7379_() { }
    protected void m_7856_() { }
    public void m_7861_() { }
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
    public Component m_96636_() { return null; }
}
