// Stand-in for the host's net.minecraft.client.gui.screens.GenericDirtMessageScreen, written for this mod's calls.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class GenericDirtMessageScreen extends Screen {
    protected GenericDirtMessageScreen() { }
    public GenericDirtMessageScreen(Component message) { }
}
