/*
 * Runs a stationary, day-only shop entity whose synced kind is COSMETICS or FURNITURE. A main-hand
 * interaction from a server player checks, through MachineSavedData, whether that player has a
 * living, owned femboy whose adventure has started. It opens the vendor menu if so, and otherwise
 * sends a message and a failure sound. The vendor keeps the position of a linked stand block.
 * Every 20 updates, if m_46461_ is false, it breaks that stand and ends itself. Shop kind and
 * stand position round-trip through a tag.
 */
package com.welmeren.femboyadventure.entity;

import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.registry.ModBlocks;
import com.welmeren.femboyadventure.registry.ModSounds;
import com.welmeren.femboyadventure.world.MachineSavedData;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class VendorEntity extends PathfinderMob implements GeoEntity {
   public static final int COSMETICS = 0;
   public static final int FURNITURE = 1;
   private static final EntityDataAccessor<Integer> SHOP_KIND;
   private final AnimatableInstanceCache cache;
   /**
    * Null when no stand is linked. It is cleared by removeLinkedStand and restored from the tag
    * only when the key exists.
    */
   private BlockPos standPos;

   public VendorEntity(EntityType<? extends PathfinderMob> type, Level level) {
      super(type, level);
      this.cache = GeckoLibUtil.createInstanceCache(this);
      this.m_21530_();
      this.m_21557_(true);
      this.m_20242_(true);
      this.m_20331_(true);
      this.f_19794_ = true;
   }

   public static AttributeSupplier.Builder createAttributes() {
      return PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.0D).m_22268_(Attributes.f_22278_, 1.0D);
   }

   protected void m_8097_() {
      super.m_8097_();
      this.f_19804_.m_135372_(SHOP_KIND, COSMETICS);
   }

   protected void m_8099_() {
   }

   public void m_8119_() {
      super.m_8119_();
      if (this.m_20184_().m_82556_() > 0.0D) {
         this.m_20256_(Vec3.f_82478_);
      }

      // Vendors only stay during the day; once a second check and leave at night
      if (!this.m_9236_().f_46443_ && this.f_19797_ % 20 == 0) {
         if (!this.m_9236_().m_46461_()) {
            this.removeLinkedStand();
            this.m_146870_();
         }

      }
   }

   protected InteractionResult m_6071_(Player player, InteractionHand hand) {
      if (this.m_9236_().f_46443_) {
         return InteractionResult.SUCCESS;
      } else {
         // Requiring the main hand keeps a single click from running openShop twice, once per
         // hand. Non-server players get PASS.
         return player instanceof ServerPlayer && hand == InteractionHand.MAIN_HAND ? this.openShop((ServerPlayer)player) : InteractionResult.PASS;
      }
   }

   /**
    * Both branches return CONSUME, so a refused player still uses up the interaction and hears the
    * fail sound at the vendor's position.
    */
   public InteractionResult openShop(ServerPlayer player) {
      FemboyEntity owned = this.findOwnedFemboy(player);
      if (owned != null && owned.isAdventureStarted()) {
         this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.VENDOR_GREETING.get(), SoundSource.NEUTRAL, 1.15F, 1.0F);
         ModNetwork.openVendorMenu(player, this, owned);
         return InteractionResult.CONSUME;
      } else {
         player.m_5661_(Component.m_237115_("message.femboy_adventure.vendor_need_femboy"), false);
         this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.SHOP_FAIL.get(), SoundSource.NEUTRAL, 1.05F, 1.0F);
         return InteractionResult.CONSUME;
      }
   }

   /**
    * Each saved-data check must pass in order: a femboy UUID is recorded, it belongs to this
    * player, it is marked alive, and a dimension is stored. Any failure, or an unknown dimension,
    * returns null. A final isOwnedBy check on the entity itself guards against stale records.
    */
   public FemboyEntity findOwnedFemboy(ServerPlayer player) {
      MachineSavedData data = MachineSavedData.get(player.m_20194_().m_129783_());
      UUID playerId = player.m_20148_();
      UUID femboyId = data.getFemboyId(playerId);
      if (femboyId != null && data.isFemboyOwnedBy(player.m_20148_(), femboyId) && data.isFemboyAlive(playerId, femboyId) && data.getFemboyDimension(playerId) != null) {
         ServerLevel level = player.m_20194_().m_129880_(data.getFemboyDimension(playerId));
         if (level == null) {
            return null;
         } else {
            // Load the chunk so the femboy entity can be looked up
            level.m_46865_(data.getFemboyPosition(playerId));
            Entity femboy = level.m_8791_(femboyId);
            return femboy instanceof FemboyEntity && ((FemboyEntity)femboy).isOwnedBy(player) ? (FemboyEntity)femboy : null;
         }
      } else {
         return null;
      }
   }

   public int getShopKind() {
      return this.f_19804_.m_135370_(SHOP_KIND);
   }

   public void setShopKind(int kind) {
      // Any value other than FURNITURE becomes COSMETICS. For example, 5 is stored as 0, and
      // loading goes through here so bad tag values normalize the same way.
      this.f_19804_.m_135381_(SHOP_KIND, kind == FURNITURE ? FURNITURE : COSMETICS);
   }

   public BlockPos getStandPos() {
      return this.standPos;
   }

   public void setStandPos(BlockPos pos) {
      this.standPos = pos.m_7949_();
   }

   /**
    * True only while the block at standPos is still one of the two stand blocks; a position whose
    * block was replaced counts as unlinked.
    */
   public boolean hasLinkedStand() {
      if (this.standPos == null) {
         return false;
      } else {
         Block block = this.m_9236_().m_8055_(this.standPos).m_60734_();
         return block == ModBlocks.STAND_COSMETICS.get() || block == ModBlocks.STAND_FURNITURE.get();
      }
   }

   /**
    * Only an actual stand block is broken, so another block now at that position is left alone.
    * The link is cleared either way.
    */
   public void removeLinkedStand() {
      if (this.standPos != null && this.hasLinkedStand()) {
         this.m_9236_().m_7471_(this.standPos, false);
      }

      this.standPos = null;
   }

   public boolean m_6469_(DamageSource source, float amount) {
      return false;
   }

   public boolean m_6673_(DamageSource source) {
      return true;
   }

   public boolean m_6094_() {
      return false;
   }

   protected void m_7324_(Entity entity) {
   }

   public boolean m_6785_(double distanceToClosestPlayer) {
      return false;
   }

   public void m_7380_(CompoundTag tag) {
      super.m_7380_(tag);
      tag.m_128405_("ShopKind", this.getShopKind());
      if (this.standPos != null) {
         // The position is packed into one long and unpacked with BlockPos.m_122022_ when loading.
         tag.m_128356_("StandPos", this.standPos.m_121878_());
      }

   }

   public void m_7378_(CompoundTag tag) {
      super.m_7378_(tag);
      this.setShopKind(tag.m_128451_("ShopKind"));
      this.standPos = tag.m_128441_("StandPos") ? BlockPos.m_122022_(tag.m_128454_("StandPos")) : null;
   }

   public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
      AnimationController<VendorEntity> controller = new AnimationController<>(this, "main", 0, (state) -> {
         return PlayState.STOP;
      });
      registrar.add(controller);
      // Both controllers return STOP, so the vendor animates only when "sale_cosmetics" or
      // "sale_furniture" is triggered by name on the "sale" controller.
      controller = new AnimationController<>(this, "sale", 1, (state) -> {
         return PlayState.STOP;
      });
      registrar.add(controller.triggerableAnim("sale_cosmetics", RawAnimation.begin().thenPlay("animation.vendor_cosmetics.venta")).triggerableAnim("sale_furniture", RawAnimation.begin().thenPlay("animation.vendor_furniture.venta")));
   }

   public AnimatableInstanceCache getAnimatableInstanceCache() {
      return this.cache;
   }

   static {
      SHOP_KIND = SynchedEntityData.m_135353_(VendorEntity.class, EntityDataSerializers.f_135028_);
   }
}
