/*
 * A custom-drawn button that keeps its superclass's press handling but paints its own framed body.
 * Colours come from three states: inactive, hovered and idle, and an accent flag tints the hovered
 * and idle fill. When pressed, the body drops two pixels and its shadow is skipped. The centre
 * shows either the message text or, for any icon kind but NONE, one of four bundled textures
 * scaled to a square.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

final class FemboyMenuButton extends Button {
   private static final ResourceLocation TIKTOK_ICON = FemboyAdventure.id("textures/gui/social/social_tiktok.png");
   private static final ResourceLocation YOUTUBE_ICON = FemboyAdventure.id("textures/gui/social/social_youtube.png");
   private static final ResourceLocation PAYPAL_ICON = FemboyAdventure.id("textures/gui/social/social_paypal.png");
   private static final ResourceLocation DISCORD_ICON = FemboyAdventure.id("textures/gui/social/social_discord.png");
   /**
    * NONE selects the text; each other kind selects one fixed texture.
    */
   private final IconKind icon;
   /**
    * Changes only the hovered fill and the idle inner band and fill; inactive colours ignore it.
    */
   private final boolean accent;

   FemboyMenuButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, Button.OnPress pOnPress, IconKind pIcon, boolean pAccent) {
      super(pX, pY, pWidth, pHeight, pMessage, pOnPress, f_252438_);
      this.icon = pIcon;
      this.accent = pAccent;
   }

   @Override
   protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
      Minecraft minecraft = Minecraft.m_91087_();
      // hovered also requires the active flag, so an inactive button never shows hovered colours,
      // never counts as pressed and never shifts.
      boolean hovered = this.f_93623_ && this.m_198029_();
      boolean pressed = hovered && minecraft.f_91067_.m_91560_();
      int x = this.m_252754_();
      // Only y moves; a pressed button shifts straight down by 2.
      int y = this.m_252907_() + (pressed ? 2 : 0);
      int width = this.m_5711_();
      int height = this.m_93694_();
      int outer;
      int inner;
      int fill;
      int highlight;
      int text;
      if (!this.f_93623_) {
         outer = -8558990;
         inner = -11060407;
         fill = -12375497;
         highlight = -8953491;
         text = -6583918;
      } else if (hovered) {
         outer = -7439;
         inner = -39766;
         fill = this.accent ? -36172 : -4836752;
         highlight = -1;
         text = -1;
      } else {
         outer = -18728;
         inner = this.accent ? -962659 : -4641168;
         fill = this.accent ? -1553513 : -9035697;
         highlight = -10263;
         text = -2822;
      }

      if (!pressed) {
         // The shadow is offset 3 right and 4 down. It is omitted while pressed, so the body,
         // already lowered by 2, looks pushed in.
         pGuiGraphics.m_280509_(x + 3, y + 4, x + width + 3, y + height + 4, -1307966712);
      }

      // Inset steps of 2 and 5 give an outer band 2 wide, an inner band 3 wide, then the fill. A
      // 2-pixel highlight strip runs along the top of the fill and a fixed-colour 2-pixel strip
      // along its bottom.
      pGuiGraphics.m_280509_(x, y, x + width, y + height, outer);
      pGuiGraphics.m_280509_(x + 2, y + 2, x + width - 2, y + height - 2, inner);
      pGuiGraphics.m_280509_(x + 5, y + 5, x + width - 5, y + height - 5, fill);
      pGuiGraphics.m_280509_(x + 5, y + 5, x + width - 5, y + 7, highlight);
      pGuiGraphics.m_280509_(x + 5, y + height - 7, x + width - 5, y + height - 5, -10874309);
      // notch scales with height, clamped to 1..3. A height of 20 gives 2, so each top corner gets
      // an L of bars 6 by 2 and 2 by 6. A height of 9 gives 0, raised to 1.
      int notch = Math.max(1, Math.min(3, height / 10));
      pGuiGraphics.m_280509_(x + 2, y + 2, x + 2 + notch * 3, y + 2 + notch, highlight);
      pGuiGraphics.m_280509_(x + 2, y + 2, x + 2 + notch, y + 2 + notch * 3, highlight);
      pGuiGraphics.m_280509_(x + width - 2 - notch * 3, y + 2, x + width - 2, y + 2 + notch, highlight);
      pGuiGraphics.m_280509_(x + width - 2 - notch, y + 2, x + width - 2, y + 2 + notch * 3, highlight);
      if (this.icon == FemboyMenuButton.IconKind.NONE) {
         // Text is centred horizontally on x + width/2 and placed (height − 8)/2 below the top; a
         // height of 20 puts it 6 down.
         pGuiGraphics.m_280653_(minecraft.f_91062_, this.m_6035_(), x + width / 2, y + (height - 8) / 2, text);
      } else {
         ResourceLocation logo = switch (this.icon) {
            case TIKTOK -> TIKTOK_ICON;
            case YOUTUBE -> YOUTUBE_ICON;
            case PAYPAL -> PAYPAL_ICON;
            case DISCORD -> DISCORD_ICON;
            // NONE is needed to make the switch exhaustive, but it is never reached, because NONE
            // takes the text branch above.
            case NONE -> null;
         };
         if (logo != null) {
            // The icon side is the smaller of width − 12 and height − 12, clamped to 12..32. A 200
            // by 20 button gives 8, raised to 12; a 40 by 40 button gives 28. The square is then
            // centred in the button.
            int size = Math.max(12, Math.min(32, Math.min(width - 12, height - 12)));
            pGuiGraphics.m_280411_(logo, x + (width - size) / 2, y + (height - size) / 2, size, size, 0.0F, 0.0F, 64, 64, 64, 64);
         }
      }

   }

   enum IconKind {
      NONE,
      TIKTOK,
      YOUTUBE,
      PAYPAL,
      DISCORD
   }
}
