// Stand-in for the host's net.minecraft.client.gui.screens.worldselection.SelectWorldScreen, written for this mod's calls.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;

public class SelectWorldScreen extends Screen {
    protected SelectWorldScreen() { }
    public SelectWorldScreen(Screen lastScreen) { }
    protected WorldSelectionList f_101330_;
}
