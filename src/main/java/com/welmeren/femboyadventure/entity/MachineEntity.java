/*
 * Runs a stationary machine that steps through a synced stage value and summons a FemboyEntity
 * from delivered flowers. While the stage is IDLE_OFF, each of four flowers sets one bit of a
 * synced mask, and a full mask schedules CHARGING. The update method moves CHARGING to a lightning
 * strike plus spawn, and moves ACTIVATION to IDLE_ON by counting calls. The owner's interaction
 * moves SUMMONING to ACTIVATION, and in IDLE_ON it opens a menu whose actions (applyDye,
 * applyWelmerenStyle, startAdventure) act on the femboy, which is looked up again by UUID each
 * time. Stage, mask, counters and both UUIDs round-trip through a tag, and GeckoLib animations
 * follow the stage.
 */
package com.welmeren.femboyadventure.entity;

import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.registry.ModEntities;
import com.welmeren.femboyadventure.registry.ModSounds;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class MachineEntity extends PathfinderMob implements GeoEntity {
   /**
    * Height above the machine's feet where the femboy is held.
    */
   public static final double FEMBOY_CHAMBER_Y = 0.76D;
   public static final int IDLE_OFF = 0;
   public static final int CHARGING = 1;
   public static final int SUMMONING = 2;
   public static final int ACTIVATION = 3;
   public static final int IDLE_ON = 4;
   private static final EntityDataAccessor<Integer> STAGE;
   private static final EntityDataAccessor<Integer> DELIVERED;
   private static final RawAnimation ANIM_IDLE_OFF;
   private static final RawAnimation ANIM_RECEIVE;
   private static final RawAnimation ANIM_CHARGING;
   private static final RawAnimation ANIM_SUMMONING;
   private static final RawAnimation ANIM_ACTIVATION;
   private static final RawAnimation ANIM_IDLE_ON;
   private final AnimatableInstanceCache cache;
   /**
    * Set through setOwnerId. While it is null, isOwner is false for every player, so the machine
    * cannot get past SUMMONING.
    */
   private UUID ownerId;
   /**
    * Only the UUID is kept, and getFemboyEntity resolves it on each use, so a femboy that is
    * missing or unloaded reads as null.
    */
   private UUID femboyId;
   /**
    * Counts update calls since the last setStage; the count drives the CHARGING (60) and
    * ACTIVATION (50) timeouts.
    */
   private int stageTicks;
   /**
    * Delay before CHARGING after the fourth flower; 0 means nothing is scheduled.
    */
   private int pendingChargeTicks;

   public MachineEntity(EntityType<? extends PathfinderMob> type, Level level) {
      super(type, level);
      this.cache = GeckoLibUtil.createInstanceCache(this);
      this.m_21530_();
      this.m_21557_(true);
      this.m_20242_(true);
      this.m_20331_(true);
   }

   public static AttributeSupplier.Builder createAttributes() {
      return PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 100.0D).m_22268_(Attributes.f_22279_, 0.0D).m_22268_(Attributes.f_22278_, 1.0D).m_22268_(Attributes.f_22277_, 4.0D);
   }

   protected void m_8097_() {
      super.m_8097_();
      // New machines start at IDLE_OFF with no flowers; loading from a tag overwrites both values
      // afterwards.
      this.f_19804_.m_135372_(STAGE, IDLE_OFF);
      this.f_19804_.m_135372_(DELIVERED, 0);
   }

   protected void m_8099_() {
   }

   public void m_8119_() {
      super.m_8119_();
      if (this.m_20184_().m_82556_() > 0.0D) {
         this.m_20256_(Vec3.f_82478_);
      }

      if (!this.m_9236_().f_46443_) {
         // The countdown only runs while positive and fires once, on the call that reaches zero:
         // after being set to 12, the 12th following call switches to CHARGING.
         if (this.pendingChargeTicks > 0 && --this.pendingChargeTicks == 0) {
            this.setStage(CHARGING);
         }

         // setStage zeroed stageTicks, so the 60th call in CHARGING summons. If the level is not a
         // ServerLevel, the stage stays CHARGING and the strike is retried on every later call.
         // The two branches cannot both run, since the stages differ.
         if (this.getStage() == CHARGING && ++this.stageTicks >= 60) {
            this.strikeLightningAndSummon();
         } else if (this.getStage() == ACTIVATION && ++this.stageTicks >= 50) {
            this.setStage(IDLE_ON);
         }

         // Keep the summoned femboy inside the chamber until the adventure begins
         FemboyEntity femboy = this.getFemboyEntity();
         // The >= test relies on SUMMONING, ACTIVATION and IDLE_ON being the highest stage
         // numbers. Pinning continues each call until the femboy reports its adventure started.
         if (femboy != null && this.getStage() >= SUMMONING && !femboy.isAdventureStarted()) {
            this.placeFemboy(femboy);
         }
      }

   }

   protected InteractionResult m_6071_(Player player, InteractionHand hand) {
      ItemStack stack = player.m_21120_(hand);
      // This side only reports success; every state change happens in the branches below.
      if (this.m_9236_().f_46443_) {
         return InteractionResult.SUCCESS;
      } else if (this.getStage() == IDLE_OFF) {
         int bit = this.flowerBit(stack.m_41720_());
         // A zero bit (not a flower) or a bit already in the mask gives PASS and leaves the stack
         // untouched, so each flower counts once.
         if (bit != 0 && (this.getDeliveredMask() & bit) == 0) {
            // When the player's f_35937_ ability flag is set, the flower is not used up.
            if (!player.m_150110_().f_35937_) {
               stack.m_41774_(1);
            }

            this.f_19804_.m_135381_(DELIVERED, this.getDeliveredMask() | bit);
            // Plays on the trigger-only "action" controller registered in registerControllers; the
            // controller and animation names must match there.
            this.triggerAnim("action", "receive_flower");
            this.m_5496_(ModSounds.FLOWER_INSERT.get(), 1.2F, 0.96F + this.f_19796_.m_188501_() * 0.08F);
            if (this.m_9236_() instanceof ServerLevel sl) {
               sl.m_8767_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_() + 2.4D, this.m_20189_(), 10, 0.8D, 1.0D, 0.8D, 0.05D);
            }

            // All four flowers delivered: start charging shortly after
            if (this.getDeliveredMask() == 15) {
               this.pendingChargeTicks = 12;
            }

            return InteractionResult.CONSUME;
         } else {
            return InteractionResult.PASS;
         }
      } else if (this.getStage() == SUMMONING && this.isOwner(player)) {
         this.setStage(ACTIVATION);
         this.m_5496_(ModSounds.MACHINE_OPEN.get(), 1.25F, 1.0F);
         return InteractionResult.CONSUME;
      } else if (this.getStage() == IDLE_ON && this.isOwner(player) && player instanceof ServerPlayer sp) {
         // Passes the machine's m_19879_ id so the menu actions can find this machine again.
         ModNetwork.openMenu(sp, this.m_19879_(), 0);
         return InteractionResult.CONSUME;
      } else {
         return InteractionResult.PASS;
      }
   }

   // Each accepted flower maps to one bit of the delivered mask
   private int flowerBit(Item item) {
      if (item == Items.f_41948_) {
         return 1;
      } else if (item == Items.f_41942_) {
         return 2;
      } else if (item == Items.f_41940_) {
         return 4;
      } else {
         return item == Items.f_41939_ ? 8 : 0;
      }
   }

   /**
    * Runs once per charge, because setting SUMMONING at the end stops the CHARGING check in the
    * update method.
    */
   private void strikeLightningAndSummon() {
      if (this.m_9236_() instanceof ServerLevel sl) {
         LightningBolt bolt = EntityType.f_20465_.m_20615_(sl);
         if (bolt != null) {
            bolt.m_6027_(this.m_20185_(), this.m_20186_() + 5.7D, this.m_20189_());
            bolt.m_20874_(true);
            sl.m_7967_(bolt);
         }

         sl.m_6263_(null, this.m_20185_(), this.m_20186_() + 2.0D, this.m_20189_(), ModSounds.MACHINE_LIGHTNING.get(), SoundSource.BLOCKS, 1.35F, 1.0F);
         FemboyEntity femboy = ModEntities.FEMBOY.get().m_20615_(sl);
         // If the femboy cannot be created, the stage still becomes SUMMONING but femboyId stays
         // unset, so the later IDLE_ON actions all return false.
         if (femboy != null) {
            femboy.setMachineId(this.m_20148_());
            femboy.setOwnerId(this.ownerId);
            femboy.setDyeColor(DyeColor.BLACK);
            // The femboy is positioned before it is added to the level, so it appears inside the
            // chamber. Storing its UUID afterwards is what lets getFemboyEntity and the pinning in
            // the update method find it.
            this.placeFemboy(femboy);
            sl.m_7967_(femboy);
            this.femboyId = femboy.m_20148_();
            this.playFemboyArrival(sl, femboy);
         }

         this.setStage(SUMMONING);
      }
   }

   private void playFemboyArrival(ServerLevel level, FemboyEntity femboy) {
      level.m_8767_(ParticleTypes.f_123747_, femboy.m_20185_(), femboy.m_20186_() + 1.15D, femboy.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
      level.m_8767_(ParticleTypes.f_123810_, femboy.m_20185_(), femboy.m_20186_() + 1.1D, femboy.m_20189_(), 34, 0.55D, 1.0D, 0.55D, 0.07D);
      level.m_8767_(ParticleTypes.f_123759_, femboy.m_20185_(), femboy.m_20186_() + 0.8D, femboy.m_20189_(), 24, 0.45D, 0.75D, 0.45D, 0.08D);
      level.m_6263_(null, femboy.m_20185_(), femboy.m_20186_(), femboy.m_20189_(), ModSounds.FEMBOY_ARRIVE.get(), SoundSource.NEUTRAL, 1.3F, 1.0F);
   }

   /**
    * Puts the femboy at the machine's x and z, FEMBOY_CHAMBER_Y higher, facing the machine's yaw
    * with zero pitch and zero motion. The update method repeats this on every call, which holds
    * the femboy in place.
    */
   private void placeFemboy(FemboyEntity femboy) {
      femboy.m_7678_(this.m_20185_(), this.m_20186_() + FEMBOY_CHAMBER_Y, this.m_20189_(), this.m_146908_(), 0.0F);
      femboy.m_5618_(this.m_146908_());
      femboy.m_5616_(this.m_146908_());
      femboy.m_20256_(Vec3.f_82478_);
   }

   /**
    * Works only for the owner in IDLE_ON with a femboy present. Without the creative-style flag,
    * one matching dye is taken from the first inventory slot holding it, and if there is none the
    * method returns false and the color stays unchanged.
    */
   public boolean applyDye(ServerPlayer player, DyeColor color) {
      if (this.isOwner(player) && this.getStage() == IDLE_ON) {
         FemboyEntity femboy = this.getFemboyEntity();
         if (femboy == null) {
            return false;
         } else {
            DyeItem wanted = DyeItem.m_41082_(color);
            if (!player.m_150110_().f_35937_) {
               int slot = -1;

               for(int i = 0; i < player.m_150109_().m_6643_(); ++i) {
                  if (player.m_150109_().m_8020_(i).m_150930_(wanted)) {
                     slot = i;
                     break;
                  }
               }

               if (slot < 0) {
                  return false;
               }

               player.m_150109_().m_8020_(slot).m_41774_(1);
            }

            femboy.setDyeColor(color);
            this.m_5496_(ModSounds.COLOR_CHANGE.get(), 1.15F, 1.0F);
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Same owner, stage and femboy checks as applyDye, but without consuming any item.
    */
   public boolean applyWelmerenStyle(ServerPlayer player) {
      if (this.isOwner(player) && this.getStage() == IDLE_ON) {
         FemboyEntity femboy = this.getFemboyEntity();
         if (femboy == null) {
            return false;
         } else {
            femboy.setWelmerenStyle();
            this.m_5496_(ModSounds.COLOR_CHANGE.get(), 1.15F, 1.08F);
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * The femboy is told to start before the machine ends itself with m_146870_. From then on, the
    * pinning check no longer applies to the femboy.
    */
   public boolean startAdventure(ServerPlayer player) {
      if (this.isOwner(player) && this.getStage() == IDLE_ON) {
         FemboyEntity femboy = this.getFemboyEntity();
         if (femboy == null) {
            return false;
         } else {
            femboy.startAdventure();
            femboy.promptOwnerTreatment(player);
            if (this.m_9236_() instanceof ServerLevel sl) {
               sl.m_8767_(ParticleTypes.f_123759_, this.m_20185_(), this.m_20186_() + 2.25D, this.m_20189_(), 90, 1.65D, 2.15D, 0.85D, 0.09D);
               sl.m_8767_(ParticleTypes.f_175830_, this.m_20185_(), this.m_20186_() + 2.3D, this.m_20189_(), 55, 1.55D, 2.1D, 0.8D, 0.12D);
               sl.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 1.6D, this.m_20189_(), 38, 1.35D, 1.6D, 0.7D, 0.05D);
               sl.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.MACHINE_VANISH.get(), SoundSource.BLOCKS, 1.35F, 1.0F);
            }

            this.m_146870_();
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns null on any non-server level, when no femboy was summoned, or when the UUID does not
    * resolve to a loaded FemboyEntity.
    */
   public FemboyEntity getFemboyEntity() {
      if (this.femboyId != null && this.m_9236_() instanceof ServerLevel sl) {
         Entity entity = sl.m_8791_(this.femboyId);
         return entity instanceof FemboyEntity ? (FemboyEntity)entity : null;
      } else {
         return null;
      }
   }

   public int getStage() {
      return this.f_19804_.m_135370_(STAGE);
   }

   /**
    * Every stage change resets stageTicks, which the CHARGING and ACTIVATION timeouts depend on.
    * Only CHARGING and SUMMONING have an entry sound.
    */
   private void setStage(int stage) {
      this.f_19804_.m_135381_(STAGE, stage);
      this.stageTicks = 0;
      if (!this.m_9236_().f_46443_) {
         if (stage == CHARGING) {
            this.m_5496_(ModSounds.MACHINE_CHARGE.get(), 1.3F, 1.0F);
         } else if (stage == SUMMONING) {
            this.m_5496_(ModSounds.MACHINE_SUMMON.get(), 1.3F, 1.0F);
         }
      }

   }

   public int getDeliveredMask() {
      return this.f_19804_.m_135370_(DELIVERED);
   }

   public void setOwnerId(UUID id) {
      this.ownerId = id;
   }

   public boolean isOwner(Player player) {
      return this.ownerId != null && this.ownerId.equals(player.m_20148_());
   }

   private ServerPlayer ownerPlayer() {
      return this.ownerId != null && this.m_20194_() != null ? this.m_20194_().m_6846_().m_11259_(this.ownerId) : null;
   }

   public boolean m_6469_(DamageSource source, float amount) {
      return false;
   }

   public boolean m_6673_(DamageSource source) {
      return true;
   }

   public boolean m_6785_(double distanceToClosestPlayer) {
      return false;
   }

   public boolean m_6094_() {
      return false;
   }

   protected void m_7324_(Entity entity) {
   }

   public void m_7380_(CompoundTag tag) {
      super.m_7380_(tag);
      if (this.ownerId != null) {
         tag.m_128362_("Owner", this.ownerId);
      }

      if (this.femboyId != null) {
         tag.m_128362_("Femboy", this.femboyId);
      }

      // StageTicks and PendingCharge are saved so that a reload resumes a countdown partway
      // through rather than restarting it.
      tag.m_128405_("Stage", this.getStage());
      tag.m_128405_("Delivered", this.getDeliveredMask());
      tag.m_128405_("StageTicks", this.stageTicks);
      tag.m_128405_("PendingCharge", this.pendingChargeTicks);
   }

   public void m_7378_(CompoundTag tag) {
      super.m_7378_(tag);
      // Missing UUID keys leave the current fields as they are instead of clearing them.
      if (tag.m_128403_("Owner")) {
         this.ownerId = tag.m_128342_("Owner");
      }

      if (tag.m_128403_("Femboy")) {
         this.femboyId = tag.m_128342_("Femboy");
      }

      // Writes STAGE directly instead of calling setStage, so loading neither replays stage sounds
      // nor resets the stageTicks value read two lines below.
      this.f_19804_.m_135381_(STAGE, tag.m_128451_("Stage"));
      this.f_19804_.m_135381_(DELIVERED, tag.m_128451_("Delivered"));
      this.stageTicks = tag.m_128451_("StageTicks");
      this.pendingChargeTicks = tag.m_128451_("PendingCharge");
   }

   private PlayState animationPredicate(AnimationState<MachineEntity> state) {
      AnimationController<?> controller = state.getController();
      // Any stage value outside 1 to 4, including IDLE_OFF, shows the idle-off animation. CONTINUE
      // keeps the controller active in every stage.
      switch (this.getStage()) {
         case CHARGING:
            controller.setAnimation(ANIM_CHARGING);
            break;
         case SUMMONING:
            controller.setAnimation(ANIM_SUMMONING);
            break;
         case ACTIVATION:
            controller.setAnimation(ANIM_ACTIVATION);
            break;
         case IDLE_ON:
            controller.setAnimation(ANIM_IDLE_ON);
            break;
         default:
            controller.setAnimation(ANIM_IDLE_OFF);
      }

      return PlayState.CONTINUE;
   }

   public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
      // "main" follows the stage through animationPredicate with a 2-tick transition. "action"
      // always returns STOP, so it plays only when triggerAnim fires "receive_flower".
      AnimationController<MachineEntity> controller = new AnimationController<>(this, "main", 2, this::animationPredicate);
      registrar.add(controller);
      controller = new AnimationController<>(this, "action", 0, (state) -> {
         return PlayState.STOP;
      });
      registrar.add(controller.triggerableAnim("receive_flower", ANIM_RECEIVE));
   }

   public AnimatableInstanceCache getAnimatableInstanceCache() {
      return this.cache;
   }

   static {
      STAGE = SynchedEntityData.m_135353_(MachineEntity.class, EntityDataSerializers.f_135028_);
      DELIVERED = SynchedEntityData.m_135353_(MachineEntity.class, EntityDataSerializers.f_135028_);
      ANIM_IDLE_OFF = RawAnimation.begin().thenLoop("animation.machine.idle_off");
      ANIM_RECEIVE = RawAnimation.begin().thenPlay("animation.machine.receive_flower");
      ANIM_CHARGING = RawAnimation.begin().thenPlayAndHold("animation.machine.charging");
      ANIM_SUMMONING = RawAnimation.begin().thenLoop("animation.machine.summoning");
      ANIM_ACTIVATION = RawAnimation.begin().thenPlayAndHold("animation.machine.activation");
      ANIM_IDLE_ON = RawAnimation.begin().thenLoop("animation.machine.idle_on");
   }
}
