// Stand-in for the host's net.minecraft.client.gui.screens.TitleScreen, written for this mod's calls.
package net.minecraft.client.gui.screens;

public class TitleScreen extends Screen {
    public TitleScreen() { }
}
