// Stand-in for the host's net.minecraft.client.gui.screens.OptionsScreen, written for this mod's calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;

public class OptionsScreen extends BackButtonScreen {
    /**
     * The options argument is ignored.
     */
    public OptionsScreen(Screen lastScreen, Options options) { super("options.title", "gui.done", lastScreen); }
}
