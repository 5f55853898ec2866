// Stand-in for the host's net.minecraftforge.client.event.RenderGuiOverlayEvent, written for this mod's calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiOverlayEvent extends Event {
    private final Window window;
    private final GuiGraphics graphics;
    private final NamedGuiOverlay overlay;

    /**
     * No partial tick is kept here, whereas Forge's event also takes one and offers
     * getPartialTick.
     */
    protected RenderGuiOverlayEvent(Window window, GuiGraphics graphics, NamedGuiOverlay overlay) {
        this.window = window; this.graphics = graphics; this.overlay = overlay;
    }
    public GuiGraphics getGuiGraphics() { return graphics; }
    public NamedGuiOverlay getOverlay() { return overlay; }
    public Window getWindow() { return window; }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(Window window, GuiGraphics graphics, NamedGuiOverlay overlay) { super(window, graphics, overlay); }
    }
}
