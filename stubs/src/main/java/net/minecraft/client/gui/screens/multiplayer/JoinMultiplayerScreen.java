// Stand-in for the host's net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen, written for this mod's calls.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.BackButtonScreen;
import net.minecraft.client.gui.screens.Screen;

public class JoinMultiplayerScreen extends BackButtonScreen {
    /**
     * No server list is shown.
     */
    public JoinMultiplayerScreen(Screen lastScreen) { super("multiplayer.title", "gui.back", lastScreen); }
}
