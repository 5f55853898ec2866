/*
 * Listens on the client event bus for screens about to open and swaps selected vanilla screens for
 * the mod's styled versions. The title screen is swapped even with no player. The pause, backpack
 * and inventory screens are swapped only while the checked field is non-null. Matching on class
 * uses exact equality, so subclasses of those screens pass through untouched.
 */
package com.welmeren.femboyadventure.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "femboy_adventure", value = Dist.CLIENT)
public final class FemboyClientScreens {
   @SubscribeEvent
   public static void onScreenOpening(ScreenEvent.Opening pEvent) {
      Minecraft minecraft = Minecraft.m_91087_();
      Screen newScreen = pEvent.getNewScreen();
      // An exact class comparison rather than instanceof means a screen that merely extends
      // TitleScreen is not replaced.
      if (newScreen != null && newScreen.getClass() == TitleScreen.class) {
         pEvent.setNewScreen(new FemboyTitleScreen());
      } else if (minecraft.f_91074_ != null) {
         if (newScreen != null && newScreen.getClass() == PauseScreen.class) {
            pEvent.setNewScreen(new FemboyPauseScreen());
         } else if (newScreen instanceof ContainerScreen<?> containerScreen
            && newScreen.m_96636_().getString().equals(Component.m_237115_("container.femboy_adventure.backpack").getString())) {
            pEvent.setNewScreen(new FemboyBackpackScreen((ChestMenu)containerScreen.m_6262_(), minecraft.f_91074_.m_150109_(), newScreen.m_96636_()));
         } else {
            if (newScreen != null && newScreen.getClass() == InventoryScreen.class) {
               pEvent.setNewScreen(new FemboyInventoryScreen(minecraft.f_91074_));
            }

         }
      }
   }

   /**
    * Only the static handler is used, so construction is blocked.
    */
   private FemboyClientScreens() {
   }
}
