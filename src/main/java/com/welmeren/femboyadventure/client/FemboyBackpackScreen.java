/*
 * Replaces the look of a chest-menu container screen with the mod's styled panel. The constructor
 * fixes inherited fields, and the background pass draws the panel, a divider and a frame behind
 * every slot of the menu. The label pass draws two labels, each with a one-pixel shadow. Closing
 * the screen plays the mod's backpack-close sound.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.registry.ModSounds;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;

public final class FemboyBackpackScreen extends AbstractContainerScreen<ChestMenu> {
   public FemboyBackpackScreen(ChestMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
      super(pMenu, pPlayerInventory, pTitle);
      // The first two values are what the background pass hands to drawPanel as width and height.
      // The last four are the x,y positions of the two labels drawn in the label pass. A width of
      // 176 gives a divider 158 wide, running from 9 to 167.
      this.f_97726_ = 176;
      this.f_97727_ = 166;
      this.f_97728_ = 12;
      this.f_97729_ = 7;
      this.f_97730_ = 12;
      this.f_97731_ = 72;
   }

   @Override
   public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
      // The call before super draws first and so lies beneath everything the superclass draws. The
      // call after super draws last, on top, so swapping the order changes what covers what.
      this.m_280273_(pGuiGraphics);
      super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
      this.m_280072_(pGuiGraphics, pMouseX, pMouseY);
   }

   @Override
   protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
      FemboyGuiStyle.drawPanel(pGuiGraphics, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
      // The divider sits 67 below the top, five pixels above the second label row at 72, and is
      // inset 9 on each side.
      FemboyGuiStyle.drawDivider(pGuiGraphics, this.f_97735_ + 9, this.f_97736_ + 67, this.f_97726_ - 18);

      // Slot positions are relative to the panel origin. Subtracting one starts the 18-wide frame
      // from drawSlot one pixel up and left of each slot's position.
      for (Slot slot : this.f_97732_.f_38839_) {
         FemboyGuiStyle.drawSlot(pGuiGraphics, this.f_97735_ + slot.f_40220_ - 1, this.f_97736_ + slot.f_40221_ - 1);
      }
   }

   @Override
   protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
      // Each label is drawn twice: first one pixel right and down in one colour, then at its exact
      // spot in another colour, so the second copy sits over the first like a shadow.
      pGuiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_ + 1, this.f_97729_ + 1, -11924174, false);
      pGuiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, -6413, false);
      pGuiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_ + 1, this.f_97731_ + 1, -11924174, false);
      pGuiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, -6413, false);
   }

   @Override
   public void m_7861_() {
      // Super runs first. The sound plays only when both references on the chain are non-null, so
      // the call itself cannot throw on a missing reference.
      super.m_7861_();
      if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
         this.f_96541_
            .f_91074_
            .m_5496_(ModSounds.BACKPACK_CLOSE.get(), 1.05F, 1.0F);
      }

   }
}
