/*
 * Supplies GeckoLib with the fixed model and animation locations for FemboyEntity and chooses its
 * texture per entity. The texture is either one fixed style texture or a per-dye-colour texture
 * from a table filled once at class load. After the superclass animation step, two named bones are
 * hidden whenever the equipped cosmetic's id is non-zero.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.entity.FemboyEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public final class FemboyModel extends GeoModel<FemboyEntity> {
   private static final ResourceLocation MODEL = FemboyAdventure.id("geo/femboy.geo.json");
   private static final ResourceLocation ANIMATION = FemboyAdventure.id("animations/femboy.animation.json");
   private static final ResourceLocation WELMEREN_TEXTURE = FemboyAdventure.id("textures/entity/femboy_riven.png");
   /**
    * Its length equals the number of DyeColor values, and the static block fills one slot per
    * value.
    */
   private static final ResourceLocation[] DYE_TEXTURES = new ResourceLocation[DyeColor.values().length];

   // One texture per dye colour, indexed by the colour's id
   static {
      for (DyeColor color : DyeColor.values()) {
         // Each path is textures/entity/femboy_ plus a per-colour string plus .png, so every dye
         // colour maps to its own texture path.
         DYE_TEXTURES[color.m_41060_()] = FemboyAdventure.id("textures/entity/femboy_" + color.m_41065_() + ".png");
      }
   }

   public ResourceLocation getModelResource(FemboyEntity pAnimatable) {
      return MODEL;
   }

   public ResourceLocation getTextureResource(FemboyEntity pAnimatable) {
      // Welmeren style overrides the dye colour entirely.
      return pAnimatable.isWelmerenStyle() ? WELMEREN_TEXTURE : DYE_TEXTURES[pAnimatable.getDyeColor().m_41060_()];
   }

   public ResourceLocation getAnimationResource(FemboyEntity pAnimatable) {
      return ANIMATION;
   }

   public void setCustomAnimations(FemboyEntity pAnimatable, long pInstanceId, AnimationState<FemboyEntity> pAnimationState) {
      // The superclass step runs first, so the visibility set below is applied after it.
      super.setCustomAnimations(pAnimatable, pInstanceId, pAnimationState);
      // An id of 0 means no cosmetic. Because setHidden runs every frame with the current value,
      // both bones reappear as soon as the id returns to 0. A bone that is absent is skipped
      // without error.
      boolean cosmeticEquipped = pAnimatable.getEquippedCosmetic().id() != 0;
      this.getBone("oreja1").ifPresent(bone -> bone.setHidden(cosmeticEquipped));
      this.getBone("oreja2").ifPresent(bone -> bone.setHidden(cosmeticEquipped));
   }
}
