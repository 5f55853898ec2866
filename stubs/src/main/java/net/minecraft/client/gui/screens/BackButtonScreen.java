// The stand-in's own base for the vanilla screens it shows as their title and one button back to the last screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class BackButtonScreen extends Screen {
    private final Screen lastScreen;
    private final String buttonKey;

    protected BackButtonScreen(String titleKey, String buttonKey, Screen lastScreen) {
        super(Component.m_237115_(titleKey));
        this.buttonKey = buttonKey;
        this.lastScreen = lastScreen;
    }
    protected void m_7856_() {
        // At the 240 px height the button's top sits at 208.
        m_142416_(Button.m_253074_(Component.m_237115_(buttonKey), b -> m_7379_()).m_252987_(f_96543_ / 2 - 100, f_96544_ - 32, 200, 20).m_253136_());
    }
    public void m_7379_() { f_96541_.m_91152_(lastScreen); }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 15, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
