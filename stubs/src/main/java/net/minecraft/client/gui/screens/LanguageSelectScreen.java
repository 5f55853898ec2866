// Stand-in for the host's net.minecraft.client.gui.screens.LanguageSelectScreen, written for this mod's calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.client.resources.language.LanguageManager;

public class LanguageSelectScreen extends OptionsSubScreen {
    /**
     * No language list; the options and manager arguments are ignored.
     */
    public LanguageSelectScreen(Screen lastScreen, Options options, LanguageManager languageManager) { super("options.language", lastScreen); }
}
