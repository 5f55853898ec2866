// Stand-in for the host's net.minecraft.client.gui.screens.achievement.StatsScreen, written for this mod's calls.
package net.minecraft.client.gui.screens.achievement;

import net.minecraft.client.gui.screens.BackButtonScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.stats.StatsCounter;

public class StatsScreen extends BackButtonScreen {
    /**
     * The stats are ignored; nothing is listed.
     */
    public StatsScreen(Screen lastScreen, StatsCounter stats) { super("gui.stats", "gui.done", lastScreen); }
}
