// Stand-in for the host's net.minecraft.client.gui.screens.ConfirmScreen, written for this mod's calls.
package net.minecraft.client.gui.screens;

public class ConfirmScreen extends Screen {
}
