// Stand-in for the host's net.minecraft.client.gui.components.AbstractSelectionList, written for this mod's calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> implements Renderable, GuiEventListener, NarratableEntry {

    public abstract static class Entry<E extends AbstractSelectionList.Entry<E>> implements GuiEventListener { }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
    public void m_93488_(boolean render) { }
    public void m_93496_(boolean render) { }
}
