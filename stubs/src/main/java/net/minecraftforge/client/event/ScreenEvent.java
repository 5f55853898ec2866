// Stand-in for the host's net.minecraftforge.client.event.ScreenEvent, written for this mod's calls.
package net.minecraftforge.client.event;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;
    protected ScreenEvent(Screen screen) { this.screen = screen; }
    public Screen getScreen() { return screen; }

    public static class BackgroundRendered extends ScreenEvent {
        private final GuiGraphics graphics;
        public BackgroundRendered(Screen screen, GuiGraphics graphics) { super(screen); this.graphics = graphics; }
        public GuiGraphics getGuiGraphics() { return graphics; }
    }

    public static abstract class Init extends ScreenEvent {
        private final List<GuiEventListener> listeners;
        private final Consumer<GuiEventListener> add, remove;
        protected Init(Screen screen, List<GuiEventListener> listeners, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
            super(screen); this.listeners = Collections.unmodifiableList(listeners); this.add = add; this.remove = remove;
        }
        public void addListener(GuiEventListener listener) { add.accept(listener); }
        public List<GuiEventListener> getListenersList() { return listeners; }
        public void removeListener(GuiEventListener listener) { remove.accept(listener); }

        public static class Post extends ScreenEvent.Init {
            public Post(Screen screen, List<GuiEventListener> listeners, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) { super(screen, listeners, add, remove); }
        }
    }

    public static class Opening extends ScreenEvent {
        private Screen newScreen;
        public Opening(Screen currentScreen, Screen newScreen) { super(currentScreen); this.newScreen = newScreen; }
        public Screen getNewScreen() { return newScreen; }
        public void setNewScreen(Screen screen) { newScreen = screen; }
    }

    public static abstract class Render extends ScreenEvent {
        private final GuiGraphics graphics;
        /**
         * Forge's Render also carries the mouse position and partial tick, while this stub keeps
         * only the screen and graphics.
         */
        protected Render(Screen screen, GuiGraphics graphics) { super(screen); this.graphics = graphics; }
        public GuiGraphics getGuiGraphics() { return graphics; }

        /**
         * Forge lets a handler cancel Pre to skip the screen's own rendering, but this stub has no
         * cancel support.
         */
        public static class Pre extends ScreenEvent.Render {
            public Pre(Screen screen, GuiGraphics graphics) { super(screen, graphics); }
        }
    }
}
