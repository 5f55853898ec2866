// Stand-in for the host's com.mojang.realmsclient.RealmsMainScreen, written for this mod's calls.
package com.mojang.realmsclient;

import net.minecraft.client.gui.screens.BackButtonScreen;
import net.minecraft.client.gui.screens.Screen;

public class RealmsMainScreen extends BackButtonScreen {
    /**
     * Only a back button here, whereas the game's screen lists Realms.
     */
    public RealmsMainScreen(Screen lastScreen) { super("menu.online", "gui.back", lastScreen); }
}
