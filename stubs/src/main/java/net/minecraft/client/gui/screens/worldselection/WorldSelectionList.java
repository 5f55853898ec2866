// Stand-in for the host's net.minecraft.client.gui.screens.worldselection.WorldSelectionList, written for this mod's calls.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;

public class WorldSelectionList extends AbstractSelectionList<WorldSelectionList.Entry> {
    /**
     * Entries come from the given names, not from the saves folder that the game's list reads.
     */
    public WorldSelectionList(int width, int height, int y0, int y1, int itemHeight, String... worlds) {
        super(width, height, y0, y1, itemHeight);
        for (String world : worlds) m_7085_(new Entry(world));
    }

    public static class Entry extends AbstractSelectionList.Entry<WorldSelectionList.Entry> {
        private final String name;
        Entry(String name) { this.name = name; }
        public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
            graphics.m_280056_(Minecraft.m_91087_().f_91062_, name, left + 35, top + 1, 0xFFFFFF, false);
        }
    }
}
