// Stand-in for the host's net.minecraft.client.gui.screens.ShareToLanScreen, written for this mod's calls.
package net.minecraft.client.gui.screens;

public class ShareToLanScreen extends Screen {
    protected ShareToLanScreen() { }
    public ShareToLanScreen(Screen lastScreen) { }
}
