/*
 * Shared drawing helpers that build the mod's panels, sections, slot frames and dividers from
 * stacked solid rectangles, each given as two corners and a colour. Later rectangles are drawn
 * over earlier ones, so the call order inside each helper decides which band stays visible.
 */
package com.welmeren.femboyadventure.client;

import net.minecraft.client.gui.GuiGraphics;

final class FemboyGuiStyle {
   static void drawPanel(GuiGraphics pGuiGraphics, int pX, int pY, int pWidth, int pHeight) {
      // The first rectangle is shifted 3 right and down and reaches 4 past the far edges, so it
      // shows only below and to the right as a shadow. The next four are inset 0, 2, 5 and 7,
      // leaving bands 2, 3 and 2 wide, then a one-pixel strip at depth 8.
      pGuiGraphics.m_280509_(pX + 3, pY + 3, pX + pWidth + 4, pY + pHeight + 4, -1206385134);
      pGuiGraphics.m_280509_(pX, pY, pX + pWidth, pY + pHeight, -10516);
      pGuiGraphics.m_280509_(pX + 2, pY + 2, pX + pWidth - 2, pY + pHeight - 2, -1291621);
      pGuiGraphics.m_280509_(pX + 5, pY + 5, pX + pWidth - 5, pY + pHeight - 5, -10808772);
      pGuiGraphics.m_280509_(pX + 7, pY + 7, pX + pWidth - 7, pY + pHeight - 7, -9234361);
      pGuiGraphics.m_280509_(pX + 8, pY + 8, pX + pWidth - 8, pY + 9, -29499);
      // Corners are 9 by 9. Placing them at 1 and at size minus 10 keeps each one pixel inside the
      // outer edge. On a 176-wide panel, the right corners span 166 to 175.
      drawCorner(pGuiGraphics, pX + 1, pY + 1);
      drawCorner(pGuiGraphics, pX + pWidth - 10, pY + 1);
      drawCorner(pGuiGraphics, pX + 1, pY + pHeight - 10);
      drawCorner(pGuiGraphics, pX + pWidth - 10, pY + pHeight - 10);
   }

   static void drawSection(GuiGraphics pGuiGraphics, int pX, int pY, int pWidth, int pHeight) {
      pGuiGraphics.m_280509_(pX, pY, pX + pWidth, pY + pHeight, -11924174);
      pGuiGraphics.m_280509_(pX + 1, pY + 1, pX + pWidth - 1, pY + pHeight - 1, -6609825);
      pGuiGraphics.m_280509_(pX + 3, pY + 3, pX + pWidth - 3, pY + pHeight - 3, -10153153);
   }

   static void drawSlot(GuiGraphics pGuiGraphics, int pX, int pY) {
      pGuiGraphics.m_280509_(pX, pY, pX + 18, pY + 18, -12974042);
      pGuiGraphics.m_280509_(pX + 1, pY + 1, pX + 17, pY + 17, -22575);
      pGuiGraphics.m_280509_(pX + 2, pY + 2, pX + 16, pY + 16, -7722918);
      // The last fill starts at 3 but still ends at 16, so the previous colour survives as a
      // one-pixel band only along the top and left.
      pGuiGraphics.m_280509_(pX + 3, pY + 3, pX + 16, pY + 16, -10807489);
   }

   static void drawDivider(GuiGraphics pGuiGraphics, int pX, int pY, int pWidth) {
      pGuiGraphics.m_280509_(pX, pY, pX + pWidth, pY + 1, -25654);
      pGuiGraphics.m_280509_(pX, pY + 1, pX + pWidth, pY + 2, -6413218);
   }

   private static void drawCorner(GuiGraphics pGuiGraphics, int pX, int pY) {
      // Two overlapping bars, 9 by 5 and 5 by 9, make a plus with cut corners, and a 5 by 5 centre
      // is drawn over their overlap.
      pGuiGraphics.m_280509_(pX, pY + 2, pX + 9, pY + 7, -13851);
      pGuiGraphics.m_280509_(pX + 2, pY, pX + 7, pY + 9, -13851);
      pGuiGraphics.m_280509_(pX + 2, pY + 2, pX + 7, pY + 7, -1291621);
   }

   private FemboyGuiStyle() {
   }
}
