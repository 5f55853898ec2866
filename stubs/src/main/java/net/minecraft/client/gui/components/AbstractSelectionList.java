// Stand-in for the host's net.minecraft.client.gui.components.AbstractSelectionList, written for this mod's calls.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> implements Renderable, GuiEventListener, NarratableEntry {
    private final List<E> entries = new ArrayList<>();
    protected final int f_93387_;
    protected int f_93392_, f_93390_, f_93391_;

    public AbstractSelectionList(int width, int height, int y0, int y1, int itemHeight) {
        this.f_93392_ = width; this.f_93390_ = y0; this.f_93391_ = y1; this.f_93387_ = itemHeight;
    }

    public abstract static class Entry<E extends AbstractSelectionList.Entry<E>> implements GuiEventListener {
        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);
    }

    protected int m_7085_(E entry) { entries.add(entry); return entries.size() - 1; }
    public void m_93488_(boolean render) { } // background and borders: nothing is drawn
    public void m_93496_(boolean render) { }

    /**
     * There is no scrolling in this stub. Rows are laid out from the top at a fixed width of 220,
     * unlike the game's list, which offsets them by its scroll amount.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int left = f_93392_ / 2 - 110;
        for (int i = 0; i < entries.size(); i++) {
            int top = f_93390_ + 4 + i * f_93387_;
            entries.get(i).m_6311_(graphics, i, top, left, 220, f_93387_ - 4, mouseX, mouseY, entryAt(mouseY) == i, partialTick);
        }
    }
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int i = entryAt(mouseY);
        if (i < 0 || Math.abs(mouseX - f_93392_ / 2.0) > 110) return false;
        entries.get(i).m_6375_(mouseX, mouseY, button);
        return true;
    }
    private int entryAt(double mouseY) {
        int i = (int) Math.floor((mouseY - f_93390_ - 4) / f_93387_);
        return mouseY >= f_93390_ && mouseY < f_93391_ && i >= 0 && i < entries.size() ? i : -1;
    }
}
