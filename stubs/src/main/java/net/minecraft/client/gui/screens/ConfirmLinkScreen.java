// Stand-in for the host's net.minecraft.client.gui.screens.ConfirmLinkScreen, written for this mod's calls.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends ConfirmScreen {
    public ConfirmLinkScreen(BooleanConsumer callback, String url, boolean trusted) {
        // No copy-link button here, unlike the game's screen.
        super(callback, Component.m_237115_(trusted ? "chat.link.confirmTrusted" : "chat.link.confirm"), Component.m_237113_(url),
                Component.m_237115_(trusted ? "chat.link.open" : "gui.yes"), Component.m_237115_(trusted ? "gui.cancel" : "gui.no"));
    }
}
