// Stand-in for the host's net.minecraft.client.gui.screens.ConfirmLinkScreen, written for this mod's calls.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

public class ConfirmLinkScreen extends ConfirmScreen {
    protected ConfirmLinkScreen() { }
    public ConfirmLinkScreen(BooleanConsumer callback, String url, boolean trusted) { }
}
