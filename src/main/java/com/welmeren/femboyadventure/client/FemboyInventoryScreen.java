/*
 * Restyles the inventory screen with the shared helpers, keeping the superclass's fields and
 * slots. The background pass draws the panel, two framed sections, a frame for each slot and a
 * small three-rectangle shape. It then passes a position, a size of 30 and mouse-relative offsets
 * to an inherited static call. The label pass draws only the title, with a one-pixel shadow.
 */
package com.welmeren.femboyadventure.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;

public final class FemboyInventoryScreen extends InventoryScreen {
   public FemboyInventoryScreen(Player pPlayer) {
      super(pPlayer);
   }

   @Override
   protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
      FemboyGuiStyle.drawPanel(pGuiGraphics, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
      FemboyGuiStyle.drawSection(pGuiGraphics, this.f_97735_ + 24, this.f_97736_ + 7, 55, 72);
      // The sections sit side by side: 55 by 72 from 24 in, then 85 by 66 from 83 in, leaving a
      // 4-pixel gap (24 + 55 = 79).
      FemboyGuiStyle.drawSection(pGuiGraphics, this.f_97735_ + 83, this.f_97736_ + 7, 85, 66);

      for (Slot slot : this.f_97732_.f_38839_) {
         FemboyGuiStyle.drawSlot(pGuiGraphics, this.f_97735_ + slot.f_40220_ - 1, this.f_97736_ + slot.f_40221_ - 1);
      }

      int x = this.f_97735_ + 136;
      int y = this.f_97736_ + 30;
      // The shape is anchored at 136,30: a bar 13 by 4, a block 7 by 10 overlapping the bar's
      // right end, and a 4 by 6 piece in another colour drawn over that overlap.
      pGuiGraphics.m_280509_(x, y + 4, x + 13, y + 8, -24630);
      pGuiGraphics.m_280509_(x + 9, y + 1, x + 16, y + 11, -24630);
      pGuiGraphics.m_280509_(x + 9, y + 3, x + 13, y + 9, -1291621);
      // The two offsets are the panel point 51,25 minus the mouse position, so they change every
      // frame as the mouse moves.
      m_274545_(pGuiGraphics, this.f_97735_ + 51, this.f_97736_ + 75, 30, this.f_97735_ + 51 - pMouseX, this.f_97736_ + 25 - pMouseY, this.f_96541_.f_91074_);
   }

   @Override
   protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
      // Draws only the title, using the same shadow offset as the backpack screen. The superclass
      // version is not called, so only this title label is drawn.
      pGuiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_ + 1, this.f_97729_ + 1, -11924174, false);
      pGuiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, -6413, false);
   }
}
