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
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }
    public Component m_96636_() { return f_96539_; }

    /** init(Minecraft, width, height): called by Minecraft.setScreen; rebuilds the widgets. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft; this.f_96547_ = minecraft.f_91062_; this.f_96543_ = width; this.f_96544_ = height;
        children.clear(); renderables.clear();
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addListener, this::removeWidget));
    }
    protected void m_7856_() { }

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget) {
        renderables.add(widget); children.add(widget);
        return widget;
    }
    private void addListener(GuiEventListener listener) {
        if (listener instanceof Renderable r) renderables.add(r);
        children.add(listener);
    }
    private void removeWidget(GuiEventListener listener) {
        if (listener instanceof Renderable r) renderables.remove(r);
        children.remove(listener);
    }
    public List<? extends GuiEventListener> m_6702_() { return children; }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : List.copyOf(renderables)) r.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
    public void m_280273_(GuiGraphics graphics) {
        // This dimmed gradient is drawn even with no level loaded, whereas the game draws the dirt
        // background then.
        graphics.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(this, graphics));
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(children)) if (child.m_6375_(mouseX, mouseY, button)) return true;
        return false;
    }
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        boolean handled = false;
        for (GuiEventListener child : List.copyOf(children)) handled |= child.m_6348_(mouseX, mouseY, button);
        return handled;
    }
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Here Escape closes regardless of m_7043_ and other keys reach no child, unlike the
        // game's Screen, which checks shouldCloseOnEsc first and passes keys to the focused
        // widget.
        if (keyCode != 256) return false;
        m_7379_();
        return true;
    }
    public void m_7379_() { f_96541_.m_91152_(null); }
    public void m_7861_() { }
    public boolean m_7043_() { return true; }
}
