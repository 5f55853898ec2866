// Stand-in for the host's net.minecraft.client.gui.screens.PauseScreen, written for this mod's calls.
package net.minecraft.client.gui.screens;

public class PauseScreen extends Screen {
}
