// Stand-in for the host's net.minecraft.client.gui.screens.AccessibilityOptionsScreen, written for this mod's calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;

public class AccessibilityOptionsScreen extends OptionsSubScreen {
    /**
     * The options argument is ignored.
     */
    public AccessibilityOptionsScreen(Screen lastScreen, Options options) { super("options.accessibility.title", lastScreen); }
}
