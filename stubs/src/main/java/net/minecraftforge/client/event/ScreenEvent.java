// Stand-in for the host's net.minecraftforge.client.event.ScreenEvent, written for this mod's calls.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    public Screen getScreen() { return null; }

    public static class BackgroundRendered extends ScreenEvent {
        public GuiGraphics getGuiGraphics() { return null; }
    }

    public static abstract class Init extends ScreenEvent {
        public void addListener(GuiEventListener listener) { }
        public List<GuiEventListener> getListenersList() { return null; }
        public void removeListener(GuiEventListener listener) { }

        public static class Post extends ScreenEvent.Init {
        }
    }

    public static class Opening extends ScreenEvent {
        public Screen getNewScreen() { return null; }
        public void setNewScreen(Screen screen) { }
    }

    public static abstract class Render extends ScreenEvent {
        public GuiGraphics getGuiGraphics() { return null; }

        public static class Pre extends ScreenEvent.Render {
        }
    }
}
