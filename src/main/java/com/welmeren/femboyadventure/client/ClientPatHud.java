/*
 * Shows a short-lived HUD panel on the client with a portrait, a heart, a progress bar and a
 * "CARICIAS n / 100" title. update writes the shared static state and pushes a 600 ms visibility
 * deadline forward. render runs after the hotbar overlay on each frame and draws the panel only
 * until that deadline passes. The panel stays up only while update keeps being called. A negative
 * progress value hides it at once.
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
public final class ClientPatHud {
    private static final ResourceLocation WELMEREN_FACE = FemboyAdventure.id("textures/gui/welmeren_face.png");
    private static final ResourceLocation FEMBOY_FACE = FemboyAdventure.id("textures/gui/femboy_face.png");
    private static int progress;
    private static boolean welmerenStyle;
    private static boolean completed;
    private static long visibleUntil;

    /**
     * A negative value means hide, so it zeroes the deadline and leaves the other fields as they
     * were. Any other value is stored and shows the panel.
     */
    public static void update(int newProgress, boolean welmeren, boolean done) {
        if (newProgress < 0) {
            visibleUntil = 0L;
            return;
        }
        // Clamps progress to 0..100, so 150 is stored as 100.
        progress = Math.max(0, Math.min(100, newProgress));
        welmerenStyle = welmeren;
        completed = done;
        // Each call extends visibility to 600 ms from now, so the panel fades out after updates
        // stop.
        visibleUntil = System.currentTimeMillis() + 600L;
    }

    @SubscribeEvent
    public static void render(RenderGuiOverlayEvent.Post event) {
        // This event fires once for every overlay. Drawing only after the hotbar avoids drawing
        // the panel several times per frame.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
            return;
        }
        if (System.currentTimeMillis() > visibleUntil) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();
        int width = 250;
        int height = 34;
        // Centres the 250-wide panel horizontally; on a 480-wide screen, left is 240 - 125 = 115.
        // The top sits 78 pixels above the bottom edge, over the hotbar.
        int left = screenWidth / 2 - width / 2;
        int top = screenHeight - 78;

        drawPanel(graphics, left, top, width, height);
        drawPortrait(graphics, left + 7, top + 7);
        drawHeart(graphics, left + width - 23, top + 9, 2);

        int barLeft = left + 36;
        int barTop = top + 19;
        // The bar spans the gap between the portrait and the heart: 250 - 72 = 178 wide, with a
        // 174-pixel inner track after the 2-pixel border on each side.
        int barWidth = width - 72;
        // At 50 progress the fill is round(174 * 0.5) = 87 pixels, and at 100 it fills all 174
        // pixels.
        int fill = Math.round((barWidth - 4) * (progress / 100.0F));
        graphics.m_280509_(barLeft, barTop, barLeft + barWidth, barTop + 11, 0xFF210719);
        graphics.m_280509_(barLeft + 1, barTop + 1, barLeft + barWidth - 1, barTop + 10, 0xFF590B3B);
        // At 0 progress no fill or highlight is drawn, leaving only the dark track.
        if (fill > 0) {
            graphics.m_280509_(barLeft + 2, barTop + 2, barLeft + 2 + fill, barTop + 9, completed ? 0xFFFF77BB : 0xFFF14191);
            // A 2-pixel lighter strip along the top of the fill gives it a highlight.
            graphics.m_280509_(barLeft + 2, barTop + 2, barLeft + 2 + fill, barTop + 4, 0xFFFF8DC9);
        }

        String title = "CARICIAS " + progress + " / 100";
        int textColor = completed ? 0xFFFFD6EC : 0xFFFFFFFF;
        graphics.m_280137_(minecraft.f_91062_, title, screenWidth / 2, top + 6, textColor);
    }

    /**
     * Later rectangles paint over earlier ones, so the order matters. First comes a shadow offset
     * by 3 pixels, then two overlapping pink rectangles that leave the corners clipped. Inner
     * fills and darker bands at the top and bottom follow.
     */
    private static void drawPanel(GuiGraphics graphics, int left, int top, int width, int height) {
        graphics.m_280509_(left + 3, top + 3, left + width + 3, top + height + 3, 0xAA140510);
        graphics.m_280509_(left + 2, top, left + width - 2, top + height, 0xFFFF69AF);
        graphics.m_280509_(left, top + 2, left + width, top + height - 2, 0xFFFF69AF);
        graphics.m_280509_(left + 3, top + 3, left + width - 3, top + height - 3, 0xFF5D0B3E);
        graphics.m_280509_(left + 5, top + 5, left + width - 5, top + height - 5, 0xFF320820);
        graphics.m_280509_(left + 5, top + 5, left + width - 5, top + 7, 0xFFA91E68);
        graphics.m_280509_(left + 5, top + height - 7, left + width - 5, top + height - 5, 0xFF7C104F);
    }

    private static void drawPortrait(GuiGraphics graphics, int left, int top) {
        graphics.m_280509_(left - 2, top - 2, left + 22, top + 22, 0xFF180512);
        graphics.m_280509_(left, top, left + 20, top + 20, 0xFFFF5FA8);
        graphics.m_280509_(left + 2, top + 2, left + 18, top + 18, 0xFF5A0B3B);
        if (welmerenStyle) {
            // The 8×8 face texture is drawn at 16×16 inside the portrait's 2-pixel frame.
            graphics.m_280411_(WELMEREN_FACE, left + 2, top + 2, 16, 16, 0.0F, 0.0F, 8, 8, 8, 8);
        } else {
            graphics.m_280411_(FEMBOY_FACE, left + 2, top + 2, 16, 16, 0.0F, 0.0F, 8, 8, 8, 8);
        }
    }

    /**
     * Each 'X' in the 7×6 pattern becomes a scale×scale square, so scale 2 gives a 14×12 heart.
     * Cells in rows 0-1 and columns 0-2 use a lighter colour as a highlight.
     */
    private static void drawHeart(GuiGraphics graphics, int left, int top, int scale) {
        String[] pattern = {
                " XX XX ",
                "XXXXXXX",
                "XXXXXXX",
                " XXXXX ",
                "  XXX  ",
                "   X   "
        };
        for (int row = 0; row < pattern.length; row++) {
            String line = pattern[row];
            for (int col = 0; col < line.length(); col++) {
                if (line.charAt(col) == 'X') {
                    graphics.m_280509_(
                            left + col * scale,
                            top + row * scale,
                            left + (col + 1) * scale,
                            top + (row + 1) * scale,
                            row <= 1 && col <= 2 ? 0xFFFFB1D5 : 0xFFF24C9C
                    );
                }
            }
        }
    }

    private ClientPatHud() {
    }
}
