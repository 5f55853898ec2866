// Stand-in for the host's net.minecraft.client.gui.screens.ShareToLanScreen, written for this mod's calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ShareToLanScreen extends Screen {
    private final Screen lastScreen;

    public ShareToLanScreen(Screen lastScreen) {
        super(Component.m_237115_("lanServer.title"));
        this.lastScreen = lastScreen;
    }
    protected void m_7856_() {
        m_142416_(Button.m_253074_(Component.m_237115_("lanServer.start"), b -> {
            f_96541_.m_91152_(null);
            // The port is fixed at 25565 with no game mode or commands choice, unlike the game's
            // screen, which offers both.
            if (f_96541_.m_91092_().publishServer(25565)) Minecraft.show("[chat] " + Component.m_237110_("commands.publish.started", 25565).getString());
        }).m_252987_(f_96543_ / 2 - 155, f_96544_ - 28, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> m_7379_()).m_252987_(f_96543_ / 2 + 5, f_96544_ - 28, 150, 20).m_253136_());
    }
    public void m_7379_() { f_96541_.m_91152_(lastScreen); }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 50, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
