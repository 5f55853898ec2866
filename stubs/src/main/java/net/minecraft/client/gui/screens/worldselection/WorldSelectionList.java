// Stand-in for the host's net.minecraft.client.gui.screens.worldselection.WorldSelectionList, written for this mod's calls.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.components.AbstractSelectionList;

public class WorldSelectionList extends AbstractSelectionList<WorldSelectionList.Entry> {

    public static class Entry extends AbstractSelectionList.Entry<WorldSelectionList.Entry> { }
}
