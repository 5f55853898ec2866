// Stand-in for the host's net.minecraftforge.client.event.RenderGuiOverlayEvent, written for this mod's calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiOverlayEvent extends Event {
    public GuiGraphics getGuiGraphics() { return null; }
    public NamedGuiOverlay getOverlay() { return null; }
    public Window getWindow() { return null; }

    public static class Post extends RenderGuiOverlayEvent {
    }
}
