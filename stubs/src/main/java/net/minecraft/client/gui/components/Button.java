// Stand-in for the host's net.minecraft.client.gui.components.Button, written for this mod's calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    protected Button() { }
    protected Button(int x, int y, int width, int height, Component message, Button.OnPress onPress, Button.CreateNarration createNarration) { }
    protected static final Button.CreateNarration f_252438_ = null;
    public void m_5691_() { }

    public interface CreateNarration {
    }

    public interface OnPress {
        void m_93750_(Button button);
    }
}
