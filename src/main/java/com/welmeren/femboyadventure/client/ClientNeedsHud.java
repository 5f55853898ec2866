/*
 * Draws a small top-left status panel with a portrait and rows of hunger and thirst icons, after
 * the hotbar overlay. update stores clamped values and a timestamp. render draws only within
 * STATUS_TIMEOUT_MS of the last update, so the panel disappears unless updates keep arriving. It
 * is also skipped when there is no player or when minecraft.f_91066_.f_92062_ is set.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "femboy_adventure", value = Dist.CLIENT)
public final class ClientNeedsHud {
    private static final long STATUS_TIMEOUT_MS = 6_500L;
    private static final ResourceLocation FEMBOY_FACE = FemboyAdventure.id("textures/gui/femboy_face.png");
    private static final ResourceLocation WELMEREN_FACE = FemboyAdventure.id("textures/gui/mirel_face.png");

    /**
     * Both start full at 100, but nothing is drawn until update has run.
     */
    private static int hunger = 100;
    private static int thirst = 100;
    private static boolean welmerenStyle;
    /**
     * Stays 0 until the first update, so the timeout check fails and render draws nothing before
     * then.
     */
    private static long lastUpdateAt;

    public static void update(int hungerValue, int thirstValue, boolean welmeren) {
        // Clamped to 0..100. For example, 130 becomes 100 and -5 becomes 0.
        hunger = Math.max(0, Math.min(100, hungerValue));
        thirst = Math.max(0, Math.min(100, thirstValue));
        welmerenStyle = welmeren;
        lastUpdateAt = System.currentTimeMillis();
    }

    @SubscribeEvent
    public static void render(RenderGuiOverlayEvent.Post event) {
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
            return;
        }
        if (System.currentTimeMillis() - lastUpdateAt > STATUS_TIMEOUT_MS) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int x = 7;
        int y = 7;
        // 43 px for the portrait column, 4 px for the frame margin and a few more for padding,
        // added to the icon row's width.
        int width = NeedsIconRenderer.rowWidth() + 50;
        int height = 45;
        drawPanel(graphics, x, y, width, height);
        drawPortrait(graphics, x + 7, y + 9);

        int iconX = x + 43;
        // Each frame is 4 px wider than the icon row on each side and starts 2 px above it.
        drawNeedFrame(graphics, iconX - 4, y + 5, NeedsIconRenderer.rowWidth() + 8, 16);
        drawNeedFrame(graphics, iconX - 4, y + 24, NeedsIconRenderer.rowWidth() + 8, 16);
        NeedsIconRenderer.drawHungerRow(graphics, iconX, y + 7, hunger);
        NeedsIconRenderer.drawThirstRow(graphics, iconX, y + 26, thirst);
    }

    /**
     * Layers, bottom to top: a shadow offset by 3 px, two crossing rectangles whose overlap leaves
     * the corner pixels uncovered, an inner border, a translucent body and a one-pixel highlight
     * along the top of the body.
     */
    private static void drawPanel(GuiGraphics graphics, int x, int y, int width, int height) {
        int shadow = 0x99140510;
        graphics.m_280509_(x + 3, y + 3, x + width + 3, y + height + 3, shadow);
        graphics.m_280509_(x + 1, y, x + width - 1, y + height, 0xFFFF8FC6);
        graphics.m_280509_(x, y + 1, x + width, y + height - 1, 0xFFFF8FC6);
        graphics.m_280509_(x + 3, y + 3, x + width - 3, y + height - 3, 0xFF5D0B3E);
        graphics.m_280509_(x + 5, y + 5, x + width - 5, y + height - 5, 0xE8320824);
        graphics.m_280509_(x + 5, y + 5, x + width - 5, y + 6, 0xFFFFB5D8);
    }

    /**
     * A 30 px square frame around a 26 px dark backing, with the 24 px face drawn 1 px inside it.
     */
    private static void drawPortrait(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x - 2, y - 2, x + 28, y + 28, 0xFFFF9FCC);
        graphics.m_280509_(x, y, x + 26, y + 26, 0xFF4A0D32);
        graphics.m_280411_(welmerenStyle ? WELMEREN_FACE : FEMBOY_FACE, x + 1, y + 1, 24, 24, 0.0F, 0.0F, 8, 8, 8, 8);
    }

    /**
     * Three nested rectangles form a 2 px outer border, a 1 px inner line and a dark fill.
     */
    private static void drawNeedFrame(GuiGraphics graphics, int x, int y, int width, int height) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFFFF8FC6);
        graphics.m_280509_(x + 2, y + 2, x + width - 2, y + height - 2, 0xFF641342);
        graphics.m_280509_(x + 3, y + 3, x + width - 3, y + height - 3, 0xFF27071D);
    }

    private ClientNeedsHud() {
    }
}
