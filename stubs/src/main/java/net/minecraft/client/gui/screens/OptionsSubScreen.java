// Stand-in for the host's net.minecraft.client.gui.screens.OptionsSubScreen, the base of the settings screens an options button opens.
package net.minecraft.client.gui.screens;

public class OptionsSubScreen extends BackButtonScreen {
    /**
     * Takes no Options, unlike the game's.
     */
    protected OptionsSubScreen(String titleKey, Screen lastScreen) { super(titleKey, "gui.done", lastScreen); }
}
