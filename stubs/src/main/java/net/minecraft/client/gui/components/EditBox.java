// Stand-in for the host's net.minecraft.client.gui.components.EditBox, written for this mod's calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A text field; nothing is typed into it here, so it has no text to draw. */
public class EditBox extends AbstractWidget {
    public EditBox(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }
    /**
     * Draws nothing; the game's box draws a frame and cursor.
     */
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
}
