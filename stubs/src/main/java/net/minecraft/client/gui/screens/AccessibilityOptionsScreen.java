// Stand-in for the host's net.minecraft.client.gui.screens.AccessibilityOptionsScreen, written for this mod's calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class AccessibilityOptionsScreen extends Screen {
    private final Screen lastScreen;

    public AccessibilityOptionsScreen(Screen lastScreen, Options options) {
        super(Component.m_237115_("options.accessibility.title"));
        this.lastScreen = lastScreen;
    }
    protected void m_7856_() {
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> m_7379_()).m_252987_(f_96543_ / 2 - 100, f_96544_ - 32, 200, 20).m_253136_());
    }
    public void m_7379_() { f_96541_.m_91152_(lastScreen); }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 15, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
