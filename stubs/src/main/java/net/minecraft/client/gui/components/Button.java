// Stand-in for the host's net.minecraft.client.gui.components.Button, written for this mod's calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    protected static final Button.CreateNarration f_252438_ = new CreateNarration() { };
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, Button.OnPress onPress, Button.CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }
    public void m_5691_() { onPress.m_93750_(this); }

    /** builder(message, onPress): how the vanilla screens make their buttons. */
    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;
        Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
        public Builder m_252987_(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
        public Button m_253136_() { return new Button(x, y, width, height, message, onPress, f_252438_); }
    }

    /**
     * CreateNarration has no method in this stub, whereas the game's interface builds a button's
     * narration text.
     */
    public interface CreateNarration {
    }

    public interface OnPress {
        void m_93750_(Button button);
    }
}
