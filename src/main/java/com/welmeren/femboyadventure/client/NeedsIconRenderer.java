/*
 * Draws ten-icon need bars. Hunger uses vanilla drumstick sprites; thirst uses water drops built
 * from filled rectangles. Each value is converted to half-icon units.
 */
package com.welmeren.femboyadventure.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

final class NeedsIconRenderer {
    private static final ResourceLocation GUI_ICONS = new ResourceLocation("minecraft", "textures/gui/icons.png");

    private static final int ICON_SIZE = 9;
    private static final int ICON_STEP = 10;
    private static final int ICON_COUNT = 10;

    private NeedsIconRenderer() {
    }

    static int rowWidth() {
        // 9 × 10 + 9 = 99 pixels: nine gaps of one step each, plus the last icon.
        return (ICON_COUNT - 1) * ICON_STEP + ICON_SIZE;
    }

    static void drawHungerRow(GuiGraphics g, int left, int top, int hunger) {
        int halves = needHalves(hunger);
        for (int i = 0; i < ICON_COUNT; i++) {
            // Each icon takes what is left after the icons before it, limited to 0–2 halves. With
            // 9 halves, icons 0–3 are full, icon 4 is half and icons 5–9 are empty.
            drawDrumstick(g, left + i * ICON_STEP, top, Mth.m_14045_(halves - i * 2, 0, 2));
        }
    }

    static void drawThirstRow(GuiGraphics g, int left, int top, int thirst) {
        int halves = needHalves(thirst);
        for (int i = 0; i < ICON_COUNT; i++) {
            drawDrop(g, left + i * ICON_STEP, top, Mth.m_14045_(halves - i * 2, 0, 2));
        }
    }

    private static int needHalves(int value) {
        // Clamps the value to 0–100, then maps 5 points to one half-icon. For example, 47 gives
        // 9.4, which rounds to 9 halves.
        return Mth.m_14045_(Math.round(Mth.m_14045_(value, 0, 100) / 5.0F), 0, 20);
    }

    private static void drawDrumstick(GuiGraphics g, int x, int y, int halves) {
        // Always draws the empty drumstick sprite first, then lays the full or half sprite over
        // it. Icons sit one pixel lower than top.
        g.m_280218_(GUI_ICONS, x, y + 1, 16, 27, ICON_SIZE, ICON_SIZE);
        if (halves == 2) {
            g.m_280218_(GUI_ICONS, x, y + 1, 52, 27, ICON_SIZE, ICON_SIZE);
        } else if (halves == 1) {
            g.m_280218_(GUI_ICONS, x, y + 1, 61, 27, ICON_SIZE, ICON_SIZE);
        }
    }

    private static void drawDrop(GuiGraphics g, int x, int y, int halves) {
        int outline = 0xFF071E32;
        int blue = 0xFF17445D;

        // The outline reaches y + 12, taller than ICON_SIZE. The dark blue fill painted next is
        // always drawn, so an empty drop still shows.
        g.m_280509_(x + 4, y, x + 6, y + 2, outline);
        g.m_280509_(x + 3, y + 2, x + 7, y + 4, outline);
        g.m_280509_(x + 2, y + 4, x + 8, y + 7, outline);
        g.m_280509_(x + 1, y + 6, x + 9, y + 9, outline);
        g.m_280509_(x + 2, y + 9, x + 8, y + 11, outline);
        g.m_280509_(x + 3, y + 11, x + 7, y + 12, outline);

        g.m_280509_(x + 4, y + 2, x + 6, y + 5, blue);
        g.m_280509_(x + 3, y + 4, x + 7, y + 7, blue);
        g.m_280509_(x + 2, y + 6, x + 8, y + 9, blue);
        g.m_280509_(x + 3, y + 9, x + 7, y + 10, blue);

        if (halves <= 0) {
            return;
        }
        int water = 0xFF43BCEB;
        int shade = 0xFF2485C7;
        if (halves == 1) {
            // A half drop fills only the lower body. A full drop refills the interior and adds a
            // pale highlight streak.
            g.m_280509_(x + 2, y + 7, x + 8, y + 9, water);
            g.m_280509_(x + 3, y + 9, x + 7, y + 10, shade);
        } else {
            g.m_280509_(x + 4, y + 2, x + 6, y + 5, water);
            g.m_280509_(x + 3, y + 4, x + 7, y + 7, water);
            g.m_280509_(x + 2, y + 6, x + 8, y + 9, water);
            g.m_280509_(x + 3, y + 9, x + 7, y + 10, shade);
            g.m_280509_(x + 3, y + 5, x + 4, y + 8, 0xFFB9EEFF);
        }
    }
}
