// Stand-in for the host's net.minecraftforge.client.gui.ModListScreen, written for this mod's calls.
package net.minecraftforge.client.gui;

import net.minecraft.client.gui.screens.BackButtonScreen;
import net.minecraft.client.gui.screens.Screen;

/**
 * Shows no mod list, unlike Forge's screen, which lists loaded mods.
 */
public class ModListScreen extends BackButtonScreen {
    public ModListScreen(Screen parentScreen) { super("fml.menu.mods.title", "gui.done", parentScreen); }
}
