// Stand-in for the host's net.minecraft.client.gui.screens.advancements.AdvancementsScreen, written for this mod's calls.
package net.minecraft.client.gui.screens.advancements;

import net.minecraft.client.gui.screens.BackButtonScreen;
import net.minecraft.client.multiplayer.ClientAdvancements;

public class AdvancementsScreen extends BackButtonScreen {
    /**
     * No tabs are shown; the advancements are ignored.
     */
    public AdvancementsScreen(ClientAdvancements advancements) { super("gui.advancements", "gui.done", null); }
}
