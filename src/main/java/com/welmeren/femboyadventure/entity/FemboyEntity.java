/*
 * Drives a companion mob that waits in a machine until her adventure starts, then follows her
 * owner, carries out work, combat, furniture and stay orders, and loses hunger and thirst that the
 * owner refills by hand. On the server, each tick runs tickNeedsAndOrders. That method pauses
 * everything unless the owner is in the same level, drains the needs, sends warnings or kills her
 * from neglect, then dispatches the current order, while FollowOwnerGoal moves her only under
 * ORDER_FOLLOW. Work orders run search, approach, windup and harvest, storing drops in a 27-slot
 * backpack after a dry-run fit check; avoid timers and cooldowns keep unreachable targets from
 * being retried at once. Values the client shows or animates live in synced entity data and the
 * rest in plain fields; the save and load overrides near the end write most of both back and clear
 * transient targets on load.
 */
package com.welmeren.femboyadventure.entity;

import com.welmeren.femboyadventure.block.DecorBlock;
import com.welmeren.femboyadventure.block.entity.DecorBlockEntity;
import com.welmeren.femboyadventure.cosmetic.CosmeticType;
import com.welmeren.femboyadventure.dialogue.DialogueCategory;
import com.welmeren.femboyadventure.dialogue.FemboyDialogueManager;
import com.welmeren.femboyadventure.network.FemboyNeedsAlertPacket;
import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.registry.ModItems;
import com.welmeren.femboyadventure.registry.ModSounds;
import com.welmeren.femboyadventure.world.MachineSavedData;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Per-order progress lives in plain fields. resetOrder clears all of them, and assignOrder and the
 * load override clear most of them again, so a field added for one order needs the same treatment
 * to keep a new order from inheriting stale targets or counters.
 */
public final class FemboyEntity extends PathfinderMob implements GeoEntity
{
    /**
     * findNaturalTreeLogs rejects the whole group as soon as a 97th connected log would be added,
     * so nothing with more than 96 logs is ever felled; hitting the cap counts the same as failing
     * a tree test.
     */
    private static final int MAX_TREE_LOGS = 96;
    /**
     * Bounds of the tree flood fill around the seed log: squared horizontal distance up to 36, and
     * at most 24 blocks up or down. findNearbyTreeRoots reuses the horizontal radius but scans
     * only 2 blocks up or down.
     */
    private static final int TREE_HORIZONTAL_RADIUS = 6;
    private static final int TREE_VERTICAL_RANGE = 24;
    /**
     * hasNaturalCanopy needs this many distinct leaf blocks within two blocks of the top six log
     * layers, so a bare trunk or a log pillar fails.
     */
    private static final int REQUIRED_CANOPY_LEAVES = 4;
    /**
     * Search radius around the owner for mining and farming targets. isValidWorkTarget also allows
     * her own distance to be two blocks more than the radius in use.
     */
    private static final int DEFAULT_WORK_SEARCH_RADIUS = 10;
    /**
     * The vertical scan is min(radius, 10), so mining and farming search a sphere of radius 10,
     * while chopping scans dx and dz from -16 to 16 but dy only from -10 to 10, clipped by the
     * 16-block sphere.
     */
    private static final int CHOP_SEARCH_RADIUS = 16;
    private static final int WORK_SEARCH_VERTICAL_RADIUS = 10;
    /**
     * Ticks an abandoned or unfellable work target stays in avoidWorkTarget; the timer only counts
     * down while a work order is ticking.
     */
    private static final int AVOID_TARGET_RETRY_TICKS = 100;
    /**
     * Squared distance, about 2.24 blocks, from her position to a block centre at which she can
     * work without an approach spot. findWorkApproach also keeps only standing spots this close to
     * the target.
     */
    private static final double WORK_REACH_DISTANCE_SQR = 5.0D;
    /**
     * Squared distance of 6 blocks. It is the farthest she may work from her current spot in
     * fallback mode, and the distance beyond which approaching sets the sprint flag.
     */
    private static final double WORK_FALLBACK_DISTANCE_SQR = 36.0D;
    /**
     * An approach or chase counts as progress only if the squared distance drops by more than this
     * below the best reading. Example: best 9.0 and now 8.97 gives 9.01, which is not below 9.0,
     * so the stuck counter still rises.
     */
    private static final double WORK_PROGRESS_EPSILON_SQR = 0.04D;
    /**
     * A work approach with no progress for more than 20 consecutive ticks switches to fallback or
     * is abandoned.
     */
    private static final int WORK_STUCK_LIMIT_TICKS = 20;
    /**
     * Ticks between triggering the work animation and the harvest; the harvest lands on the tenth
     * consecutive tick in reach.
     */
    private static final int WORK_WINDUP_DURATION_TICKS = 10;
    /**
     * Ticks per point of hunger or thirst, chosen by order: following; working, which includes
     * combat; and resting, which is sit, sleep and stay. Full hunger lasts 100 × 180 = 18000 ticks
     * while following but 100 × 144 = 14400 while working. Thirst runs out first in each case,
     * e.g. 100 × 96 = 9600 ticks of work.
     */
    private static final int FOLLOW_HUNGER_INTERVAL = 180;
    private static final int FOLLOW_THIRST_INTERVAL = 120;
    private static final int WORK_HUNGER_INTERVAL = 144;
    private static final int WORK_THIRST_INTERVAL = 96;
    private static final int REST_HUNGER_INTERVAL = 240;
    private static final int REST_THIRST_INTERVAL = 180;
    /**
     * A chase with no progress for more than 24 ticks puts the target in avoidCombatTarget for 200
     * ticks.
     */
    private static final int COMBAT_STUCK_LIMIT_TICKS = 24;
    private static final int COMBAT_TARGET_RETRY_TICKS = 200;
    private static final double COMBAT_PROGRESS_EPSILON_SQR = 0.04D;
    /**
     * Multiplier on the horizontal parts of the travel input in water once the adventure has
     * started. An input of (0.1, 0, 0.2) becomes (0.225, 0, 0.45); the vertical part is untouched.
     */
    private static final double WATER_TRAVEL_BOOST = 2.25D;
    /**
     * Value stored in the DYE_COLOR slot to mark a special visual style instead of a dye id.
     * getVisualStyleId returns it raw, and the needs HUD, the alerts and the pat progress all send
     * a flag for whether the slot holds exactly this value.
     */
    public static final int WELMEREN_STYLE_ID = 16;

    /**
     * Each key below gets its default in m_8097_. Values are written by server-side paths and read
     * back through the getters and the animation predicate.
     */
    private static final EntityDataAccessor<Integer> DYE_COLOR = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> ADVENTURE_STARTED = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135035_);
    /**
     * SPRINTING_FOLLOW and MOVING_FOLLOW only select the animation loop. Every movement path sets
     * them itself, and they are cleared whenever she stops, sits or an order resets.
     */
    private static final EntityDataAccessor<Boolean> SPRINTING_FOLLOW = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> MOVING_FOLLOW = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135035_);
    /**
     * SITTING is the ordinary sit flag and PIANO_SITTING a separate one. isSitting reports true
     * for either, so both freeze her movement each tick.
     */
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> PIANO_SITTING = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Set to 9 by playPat and counted down by one per tick on the server until 0; setSitting and
     * startPianoPerformance reset it to 0.
     */
    private static final EntityDataAccessor<Integer> PAT_TICKS = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Bitmask of owned cosmetics, built from CosmeticType.ownershipBit values plus
     * BACKPACK_OWNED_BIT. Bits are only ever added, except when a tag is loaded.
     */
    private static final EntityDataAccessor<Integer> OWNED_COSMETICS = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Id of the equipped cosmetic; loading resets it to NONE if the saved id is not owned.
     */
    private static final EntityDataAccessor<Integer> EQUIPPED_COSMETIC = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Whether the backpack is worn right now; ownership survives in BACKPACK_OWNED_BIT when this
     * turns false.
     */
    private static final EntityDataAccessor<Boolean> HAS_BACKPACK = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Bit 30 (1073741824) of OWNED_COSMETICS marks the backpack as bought. equipBackpack sets it,
     * and loading sets it whenever HasBackpack was saved true, so ownsBackpack stays true after
     * unequipping.
     */
    private static final int BACKPACK_OWNED_BIT = 1 << 30;
    /**
     * One of the ORDER_* values; assignOrder rejects anything outside 0..7, and loading clamps
     * into that range.
     */
    private static final EntityDataAccessor<Integer> ORDER = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Need levels, kept within 0..100 by setHunger and setThirst; both start full.
     */
    private static final EntityDataAccessor<Integer> HUNGER = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> THIRST = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135028_);
    /**
     * One of the MINERAL_* values, clamped to 0..7 wherever it is set; isSelectedOre uses it to
     * pick the ore tag.
     */
    private static final EntityDataAccessor<Integer> MINERAL = SynchedEntityData.m_135353_(FemboyEntity.class, EntityDataSerializers.f_135028_);

    /**
     * The loops are chosen by animationPredicate. PAT, WORK and ATTACK play once, and only when
     * triggered by name through triggerAnim.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.femboy.idle");
    private static final RawAnimation RUNNING = RawAnimation.begin().thenLoop("animation.femboy.running_fast");
    private static final RawAnimation SPRINTING = RawAnimation.begin().thenLoop("animation.femboy.sprinting_fast");
    private static final RawAnimation SIT = RawAnimation.begin().thenLoop("animation.femboy.sit");
    private static final RawAnimation SLEEP = RawAnimation.begin().thenLoop("animation.femboy.sleep");
    private static final RawAnimation PAT = RawAnimation.begin().thenPlay("animation.femboy.pat");
    private static final RawAnimation WORK = RawAnimation.begin().thenPlay("animation.femboy.work");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.femboy.attack");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Owner UUID. While it is null, isOwner is false for everyone, so every owner-gated action
     * refuses and tickNeedsAndOrders only keeps her still.
     */
    private UUID ownerId;
    /**
     * UUID of the machine she waits in before the adventure. The waiting branch of the tick and
     * the non-owner interaction look the machine up by it, and startAdventure clears it.
     */
    private UUID machineId;
    /**
     * Countdown for walkOutOfMachine; FollowOwnerGoal neither starts nor continues while it is
     * positive. It is saved and loaded with the entity.
     */
    private int exitTicks;
    /**
     * Pats toward the whistle reward, capped at 100. whistleGranted stops the counting and keeps
     * the reward from being given twice until resetWhistleReward.
     */
    private int patCount;
    private boolean whistleGranted;
    /**
     * Piano seat position while PIANO_SITTING is set. It is not saved, and loading clears piano
     * sitting as well.
     */
    @Nullable
    private BlockPos pianoPos;
    /**
     * 27 slots, filled by harvests and storeInBackpack and opened by the owner as a chest menu.
     * The contents are dropped on death or when the backpack is unequipped.
     */
    private final SimpleContainer backpackInventory = new SimpleContainer(27);

    /**
     * The tool taken from the owner's inventory for an order; never null, and the empty stack when
     * there is none. syncAssignedTool mirrors a copy into the main-hand slot, so that copy must be
     * refreshed after every change.
     */
    private ItemStack assignedTool = ItemStack.f_41583_;
    /**
     * Block chosen by findNearestWorkTarget; it is revalidated every tick and cleared after each
     * harvest.
     */
    @Nullable
    private BlockPos workTarget;
    /**
     * Standing spot within reach of workTarget, from findWorkApproach; null while the fallback is
     * active.
     */
    @Nullable
    private BlockPos workApproachTarget;
    /**
     * Logs of the tree chosen with the current chop target, sorted bottom to top.
     * findNearestWorkTarget sets it as a side effect, and harvestWholeTree reads it.
     */
    private List<BlockPos> selectedTreeLogs = List.of();
    /**
     * When true she works from where she stands, up to 6 blocks away, instead of walking to an
     * approach spot.
     */
    private boolean workFallbackActive;
    /**
     * Chair, sofa or bed she is heading to or sitting on. Other companions treat it as taken while
     * their sit or sleep order targets it.
     */
    @Nullable
    private BlockPos furnitureTarget;
    /**
     * Ticks left before the next harvest or sword swing. Work and combat share it; it is set to 12
     * after each action and zeroed by assignOrder and resetOrder.
     */
    private int workCooldown;
    /**
     * Ticks before the next target or furniture search. Work, combat and furniture orders share
     * it, so a failed search is not repeated every tick.
     */
    private int targetSearchCooldown;
    /**
     * Consecutive ticks without approach progress, compared against WORK_STUCK_LIMIT_TICKS.
     */
    private int workStuckTicks;
    /**
     * Remaining windup ticks; zero means the next tick in reach starts a new windup.
     */
    private int workWindupTicks;
    /**
     * Work target the search skips for AVOID_TARGET_RETRY_TICKS after it could not be reached or
     * felled; it is cleared after any successful harvest.
     */
    @Nullable
    private BlockPos avoidWorkTarget;
    private int avoidWorkTargetTicks;
    /**
     * Best approach distance seen for the current target. Double.MAX_VALUE means no reading yet,
     * so the first reading always counts as progress.
     */
    private double lastWorkApproachDistanceSqr = Double.MAX_VALUE;
    /**
     * Ticks counted toward the next point of hunger or thirst loss; saved, and clamped on load to
     * below the longest interval.
     */
    private int hungerNeedTicks;
    private int thirstNeedTicks;
    /**
     * One-shot flags for the two warning levels of each need. Each is set when its alert is sent
     * and cleared only when that need rises again.
     */
    private boolean hungerDeathWarningSent;
    private boolean thirstDeathWarningSent;
    private boolean hungerCriticalWarningSent;
    private boolean thirstCriticalWarningSent;
    /**
     * Keeps the death drop in m_6667_ from running twice for the same entity.
     */
    private boolean deathInventoryReleased;
    /**
     * UUID of the current combat target, resolved to an entity each tick, so a despawned or
     * unloaded target simply reads as gone.
     */
    @Nullable
    private UUID orderedCombatTarget;
    /**
     * Target the owner pointed at through setOrderedCombatTarget; killing that UUID selects the
     * together-win dialogue.
     */
    @Nullable
    private UUID ownerAssistedCombatTarget;
    /**
     * Monster the combat search skips for COMBAT_TARGET_RETRY_TICKS after a stuck chase.
     */
    @Nullable
    private UUID avoidCombatTarget;
    private int avoidCombatTargetTicks;
    private int combatStuckTicks;
    private double lastCombatDistanceSqr = Double.MAX_VALUE;
    /**
     * Limits the low-health dialogue to once per drop in health; it is re-armed at 60% health.
     */
    private boolean combatLowHealthDialogueSent;
    /**
     * How she addresses the owner. It stays OWNER_TREATMENT_UNSET until setOwnerTreatment accepts
     * a choice, and it can be set only once.
     */
    private int ownerTreatment = OWNER_TREATMENT_UNSET;
    /**
     * Not saved, so after a load the owner is prompted again on the next tick if the choice is
     * still unset.
     */
    private boolean ownerTreatmentPrompted;
    /**
     * Last values sent to the owner's needs HUD. -1 can never equal a need, so the first tick
     * after construction or load always sends.
     */
    private int lastSyncedHunger = -1;
    private int lastSyncedThirst = -1;
    private boolean lastSyncedWelmerenStyle;

    /**
     * Orders 1 to 4 take a tool from the owner, 1 to 3 also need the backpack, and 5 to 7 take
     * nothing.
     */
    public static final int ORDER_FOLLOW = 0;
    public static final int ORDER_MINE = 1;
    public static final int ORDER_CHOP = 2;
    public static final int ORDER_FARM = 3;
    public static final int ORDER_COMBAT = 4;
    public static final int ORDER_SIT = 5;
    public static final int ORDER_SLEEP = 6;
    public static final int ORDER_STAY = 7;

    /**
     * setOwnerTreatment accepts values 1 to 3; UNSET means the choice is still pending.
     */
    public static final int OWNER_TREATMENT_UNSET = 0;
    public static final int OWNER_TREATMENT_PAPI = 1;
    public static final int OWNER_TREATMENT_MAMI = 2;
    public static final int OWNER_TREATMENT_NEUTRAL = 3;

    /**
     * Mineral choice for mining, also used by takeTool for the pickaxe level check; out-of-range
     * values are clamped wherever it is stored.
     */
    public static final int MINERAL_COAL = 0;
    public static final int MINERAL_IRON = 1;
    public static final int MINERAL_COPPER = 2;
    public static final int MINERAL_GOLD = 3;
    public static final int MINERAL_REDSTONE = 4;
    public static final int MINERAL_LAPIS = 5;
    public static final int MINERAL_DIAMOND = 6;
    public static final int MINERAL_EMERALD = 7;

    /**
     * The three calls here are repeated or undone elsewhere. m_20242_ is set true again each tick
     * while she waits or sits, and false once she walks. m_20331_ stays true until killFromNeglect
     * clears it just before her death.
     */
    public FemboyEntity(EntityType<? extends PathfinderMob> type, Level level)
    {
        super(type, level);
        this.m_21530_();
        this.m_20242_(true);
        this.m_20331_(true);
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.27D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    /**
     * Defaults for a fresh entity: black dye, follow order, full hunger and thirst, coal as
     * mineral, no cosmetic and no backpack. The load override replaces nearly all of them.
     */
    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        this.f_19804_.m_135372_(DYE_COLOR, DyeColor.BLACK.m_41060_());
        this.f_19804_.m_135372_(ADVENTURE_STARTED, false);
        this.f_19804_.m_135372_(SPRINTING_FOLLOW, false);
        this.f_19804_.m_135372_(MOVING_FOLLOW, false);
        this.f_19804_.m_135372_(SITTING, false);
        this.f_19804_.m_135372_(PIANO_SITTING, false);
        this.f_19804_.m_135372_(PAT_TICKS, 0);
        this.f_19804_.m_135372_(OWNED_COSMETICS, 0);
        this.f_19804_.m_135372_(EQUIPPED_COSMETIC, CosmeticType.NONE.id());
        this.f_19804_.m_135372_(HAS_BACKPACK, false);
        this.f_19804_.m_135372_(ORDER, ORDER_FOLLOW);
        this.f_19804_.m_135372_(HUNGER, 100);
        this.f_19804_.m_135372_(THIRST, 100);
        this.f_19804_.m_135372_(MINERAL, MINERAL_COAL);
    }

    /**
     * Only two goals exist. Every order except follow moves her directly from tickNeedsAndOrders,
     * and the follow goal refuses to run under any other order.
     */
    @Override
    protected void m_8099_()
    {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new FemboyEntity.FollowOwnerGoal());
    }

    @Override
    protected float m_6108_()
    {
        return 0.95F;
    }

    /**
     * The boost is skipped before the adventure starts and while she sits, when motion is zeroed
     * anyway.
     */
    @Override
    public void m_7023_(Vec3 input)
    {
        if (this.m_20069_() && this.isAdventureStarted() && !this.isSitting())
        {
            super.m_7023_(new Vec3(input.f_82479_ * WATER_TRAVEL_BOOST, input.f_82480_, input.f_82481_ * WATER_TRAVEL_BOOST));
            return;
        }

        super.m_7023_(input);
    }

    @Override
    public boolean m_6067_()
    {
        return false;
    }

    /**
     * The steps run in a fixed order: pat countdown, position record, needs and orders, then the
     * waiting, walk-out, sitting and piano handling. Several of these steps return early.
     */
    @Override
    public void m_8119_()
    {
        super.m_8119_();

        // On the server the counter drops by one per tick, so the 9 set by playPat reaches 0 nine
        // ticks later.
        if (!this.m_9236_().f_46443_ && this.f_19804_.m_135370_(PAT_TICKS) > 0)
        {
            this.f_19804_.m_135381_(PAT_TICKS, this.f_19804_.m_135370_(PAT_TICKS) - 1);
        }

        // Position tracking runs every 20 ticks only when an owner is set and she is alive.
        if (!this.m_9236_().f_46443_ && this.ownerId != null && !this.m_21224_() && this.f_19797_ % 20 == 0 && this.m_9236_() instanceof ServerLevel level)
        {
            // The record holds the owner, her UUID, the level key and her block position. It
            // always goes into the saved data of the level from m_7654_().m_129783_(), whatever
            // level she is in.
            MachineSavedData.get(level.m_7654_().m_129783_())
                    .trackFemboy(this.ownerId, this.m_20148_(), level.m_46472_(), this.m_20183_());
        }

        // Needs and orders run only after the adventure starts. The second death check is needed
        // because tickNeedsAndOrders can kill her through killFromNeglect, and the rest of this
        // method would otherwise move or seat a dead entity.
        if (!this.m_9236_().f_46443_ && this.isAdventureStarted())
        {
            if (this.m_21224_())
            {
                return;
            }
            this.tickNeedsAndOrders();
            if (this.m_21224_())
            {
                return;
            }
        }

        // Before the adventure she is held still with zero motion and m_20242_ set. The method
        // then returns, so none of the sitting or piano logic runs.
        if (!this.isAdventureStarted())
        {
            this.m_20256_(Vec3.f_82478_);
            this.m_20242_(true);
            this.f_21344_.m_26573_();
            if (!this.m_9236_().f_46443_)
            {
                this.f_19804_.m_135381_(MOVING_FOLLOW, false);
            }
            // Once the machine has reached the SUMMONING stage, she is placed at its chamber
            // height and turned to its yaw every tick. An unloaded machine gives null and leaves
            // her where she is.
            if (!this.m_9236_().f_46443_ && this.machineId != null
                    && this.m_9236_() instanceof ServerLevel machineLevel)
            {
                Entity machine = machineLevel.m_8791_(this.machineId);
                if (machine instanceof MachineEntity machineEntity
                        && machineEntity.getStage() >= MachineEntity.SUMMONING)
                {
                    this.m_7678_(machineEntity.m_20185_(), machineEntity.m_20186_() + MachineEntity.FEMBOY_CHAMBER_Y,
                            machineEntity.m_20189_(), machineEntity.m_146908_(), 0.0F);
                    this.m_5618_(machineEntity.m_146908_());
                    this.m_5616_(machineEntity.m_146908_());
                }
            }
            return;
        }

        // walkOutOfMachine ends itself through exitTicks, so this call only happens during the
        // walk-out countdown.
        if (!this.m_9236_().f_46443_ && this.exitTicks > 0)
        {
            this.walkOutOfMachine();
        }

        // Sitting, piano sitting included, freezes her each tick and clears both movement flags.
        // Standing sets m_20242_ back to false.
        if (this.isSitting())
        {
            this.f_21344_.m_26573_();
            this.m_20256_(Vec3.f_82478_);
            this.m_20242_(true);
            if (!this.m_9236_().f_46443_)
            {
                this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
                this.f_19804_.m_135381_(MOVING_FOLLOW, false);
            }
        }
        else
        {
            this.m_20242_(false);
        }

        // Every 20 ticks the piano seat is checked: the block must still be a piano DecorBlock
        // whose block entity reports that it is playing. Passing her own pianoPos means
        // stopPianoPerformance never refuses over a position mismatch.
        if (!this.m_9236_().f_46443_ && this.isPianoSitting() && this.f_19797_ % 20 == 0)
        {
            boolean pianoStillPlaying = this.pianoPos != null
                    && this.m_9236_().m_8055_(this.pianoPos).m_60734_() instanceof DecorBlock block
                    && block.kind() == DecorBlock.Kind.PIANO
                    && this.m_9236_().m_7702_(this.pianoPos) instanceof DecorBlockEntity entity
                    && entity.isPianoPlaying();

            if (!pianoStillPlaying)
            {
                this.stopPianoPerformance(this.pianoPos);
            }
        }
    }

    /**
     * Walks her 3 blocks out along the machine's facing. The target is the machine centre plus 3
     * times the unit vector from its yaw, so a machine at (10, 64, 10) facing (0, 0, 1) gives x
     * 10, z 13. A path is requested on every call, and the walk ends within 1 block of the target
     * in squared distance or when exitTicks runs out.
     */
    private void walkOutOfMachine()
    {
        // Without a server level, a machine id or a loaded machine entity, the countdown ends at
        // once so the follow goal is not blocked.
        if (!(this.m_9236_() instanceof ServerLevel level) || this.machineId == null)
        {
            this.exitTicks = 0;
            return;
        }

        Entity machine = level.m_8791_(this.machineId);
        if (!(machine instanceof MachineEntity))
        {
            this.exitTicks = 0;
            return;
        }

        Vec3 forward = Vec3.m_82498_(0.0F, machine.m_146908_());
        double targetX = machine.m_20185_() + forward.f_82479_ * 3.0D;
        double targetZ = machine.m_20189_() + forward.f_82481_ * 3.0D;

        this.f_21344_.m_26519_(targetX, machine.m_20186_(), targetZ, 1.05D);
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        this.f_19804_.m_135381_(MOVING_FOLLOW, true);
        this.m_21563_().m_24950_(targetX, this.m_20188_(), targetZ, 30.0F, 30.0F);

        // Because of the short-circuit, exitTicks is decremented only when the distance test
        // fails.
        if (this.m_20275_(targetX, this.m_20186_(), targetZ) < 1.0D || --this.exitTicks <= 0)
        {
            this.exitTicks = 0;
            this.f_21344_.m_26573_();
            this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        }
    }

    /**
     * Runs once per server tick after the adventure starts. While the owner is offline or in
     * another level nothing advances, not even the need drain; she only stands still.
     */
    private void tickNeedsAndOrders()
    {
        Player player = this.ownerPlayer();
        if (!(player instanceof ServerPlayer serverPlayer) || player.m_9236_() != this.m_9236_())
        {
            this.f_21344_.m_26573_();
            return;
        }

        // Prompted at most once per load from here, because ownerTreatmentPrompted is not saved;
        // the interaction handler prompts again on every click until a choice is made.
        if (this.isAdventureStarted() && this.ownerTreatment == OWNER_TREATMENT_UNSET && !this.ownerTreatmentPrompted)
        {
            this.promptOwnerTreatment(serverPlayer);
        }

        // The intervals are read before counting, so a new order applies at once. With
        // hungerNeedTicks at 200 from resting, switching to work (144) drops a point on the next
        // tick and restarts the count.
        int hungerInterval = this.hungerIntervalForCurrentOrder();
        int thirstInterval = this.thirstIntervalForCurrentOrder();

        this.hungerNeedTicks++;
        if (this.hungerNeedTicks >= hungerInterval)
        {
            this.hungerNeedTicks = 0;
            this.setHunger(this.getHunger() - 1);
        }

        this.thirstNeedTicks++;
        if (this.thirstNeedTicks >= thirstInterval)
        {
            this.thirstNeedTicks = 0;
            this.setThirst(this.getThirst() - 1);
        }

        // The HUD is updated before the death check, so the owner sees the final levels before the
        // death alert.
        this.syncNeedsHud(serverPlayer);

        // Returns true only when she died; the dialogue tick and order handling are then skipped.
        if (this.handleNeedsWarningsAndDeath(serverPlayer, hungerInterval, thirstInterval))
        {
            return;
        }

        FemboyDialogueManager.tick(this, serverPlayer);

        // FollowOwnerGoal handles following, so nothing more is done here.
        int order = this.getOrder();
        if (order == ORDER_FOLLOW)
        {
            return;
        }
        // Stay holds her in place and stands her up. She does not follow, because the follow goal
        // only runs under ORDER_FOLLOW.
        if (order == ORDER_STAY)
        {
            this.f_21344_.m_26573_();
            this.f_19804_.m_135381_(MOVING_FOLLOW, false);
            this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
            this.setSitting(false);
            return;
        }
        // Combat and furniture orders are dispatched before the low-needs check, so they continue
        // at any need level; only the three work orders pause.
        if (order == ORDER_COMBAT)
        {
            this.tickCombatOrder(serverPlayer);
            return;
        }
        if (order == ORDER_SIT || order == ORDER_SLEEP)
        {
            this.tickFurnitureOrder(serverPlayer);
            return;
        }
        // At 10 or less in either need, work stops and the owner gets a status message every 100
        // ticks; water takes priority when both are low.
        if (this.getHunger() <= 10 || this.getThirst() <= 10)
        {
            this.f_21344_.m_26573_();
            this.f_19804_.m_135381_(MOVING_FOLLOW, false);
            this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
            if (this.f_19797_ % 100 == 0)
            {
                serverPlayer.m_5661_(Component.m_237115_(this.getThirst() <= 10
                        ? "message.femboy_adventure.need_water"
                        : "message.femboy_adventure.need_food"), true);
            }
            return;
        }

        // Only mine, chop and farm get this far; the other orders have already returned.
        switch (this.getOrder())
        {
            case ORDER_MINE, ORDER_CHOP, ORDER_FARM -> this.tickWorkOrder(serverPlayer);
            default -> {
            }
        }
    }

    /**
     * Hunger is checked before thirst, so if both reach 0 on the same tick the death counts as
     * hunger. Two thresholds come from estimateNeedTicksLeft: at 1200 ticks left a dialogue and
     * WARNING alert, at 300 a CRITICAL alert, each sent once until the need rises. Example:
     * working with thirst 12 and thirstNeedTicks 50 gives 46 + 11 × 96 = 1102 ticks, so the thirst
     * warning fires.
     */
    private boolean handleNeedsWarningsAndDeath(ServerPlayer player, int hungerInterval, int thirstInterval)
    {
        int hunger = this.getHunger();
        int thirst = this.getThirst();

        if (hunger <= 0)
        {
            this.killFromNeglect(player, FemboyNeedsAlertPacket.DEATH_HUNGER, true);
            return true;
        }

        if (thirst <= 0)
        {
            this.killFromNeglect(player, FemboyNeedsAlertPacket.DEATH_THIRST, false);
            return true;
        }

        int hungerTicksLeft = estimateNeedTicksLeft(hunger, hungerInterval, this.hungerNeedTicks);
        int thirstTicksLeft = estimateNeedTicksLeft(thirst, thirstInterval, this.thirstNeedTicks);

        if (hungerTicksLeft <= 1200 && !this.hungerDeathWarningSent)
        {
            this.hungerDeathWarningSent = true;
            this.requestDialogue(DialogueCategory.HUNGER_CRITICAL, 240);
            ModNetwork.sendNeedsAlert(player, FemboyNeedsAlertPacket.WARNING_HUNGER, hunger, this.isWelmerenStyle());
        }

        if (thirstTicksLeft <= 1200 && !this.thirstDeathWarningSent)
        {
            this.thirstDeathWarningSent = true;
            this.requestDialogue(DialogueCategory.THIRST_CRITICAL, 240);
            ModNetwork.sendNeedsAlert(player, FemboyNeedsAlertPacket.WARNING_THIRST, thirst, this.isWelmerenStyle());
        }

        if (hungerTicksLeft <= 300 && !this.hungerCriticalWarningSent)
        {
            this.hungerCriticalWarningSent = true;
            ModNetwork.sendNeedsAlert(player, FemboyNeedsAlertPacket.CRITICAL_HUNGER, hunger, this.isWelmerenStyle());
        }

        if (thirstTicksLeft <= 300 && !this.thirstCriticalWarningSent)
        {
            this.thirstCriticalWarningSent = true;
            ModNetwork.sendNeedsAlert(player, FemboyNeedsAlertPacket.CRITICAL_THIRST, thirst, this.isWelmerenStyle());
        }

        return false;
    }

    /**
     * Ticks until the value reaches 0: the rest of the current interval plus a full interval for
     * each remaining point after this one. With 5 hunger, interval 180 and progress 30, that is
     * 150 + 4 × 180 = 870. The max(1, ...) keeps the estimate positive when progress already
     * reached the interval, as after a switch to a shorter one.
     */
    private int estimateNeedTicksLeft(int pointsLeft, int ticksPerPoint, int tickProgress)
    {
        if (pointsLeft <= 0)
        {
            return 0;
        }

        return Math.max(1, ticksPerPoint - tickProgress) + Math.max(0, pointsLeft - 1) * ticksPerPoint;
    }

    /**
     * Combat drains at the work rate, and sit, sleep and stay at the rest rate; the default branch
     * covers follow.
     */
    private int hungerIntervalForCurrentOrder()
    {
        return switch (this.getOrder())
        {
            case ORDER_MINE, ORDER_CHOP, ORDER_FARM, ORDER_COMBAT -> WORK_HUNGER_INTERVAL;
            case ORDER_SIT, ORDER_SLEEP, ORDER_STAY -> REST_HUNGER_INTERVAL;
            default -> FOLLOW_HUNGER_INTERVAL;
        };
    }

    private int thirstIntervalForCurrentOrder()
    {
        return switch (this.getOrder())
        {
            case ORDER_MINE, ORDER_CHOP, ORDER_FARM, ORDER_COMBAT -> WORK_THIRST_INTERVAL;
            case ORDER_SIT, ORDER_SLEEP, ORDER_STAY -> REST_THIRST_INTERVAL;
            default -> FOLLOW_THIRST_INTERVAL;
        };
    }

    /**
     * Stops her, sends the death alert with level 0, and schedules a record due 260 game ticks
     * later holding the owner, her UUID, the cause, her DYE_COLOR value, the owner treatment and
     * her cosmetics. m_20331_ is then cleared, and m_21153_(0) and m_6667_ are called directly
     * with a source chosen by cause, so m_6469_ and its refusal of non-combat damage never take
     * part.
     */
    private void killFromNeglect(ServerPlayer player, int alertType, boolean hungerDeath)
    {
        this.f_21344_.m_26573_();
        this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        ModNetwork.sendNeedsAlert(player, alertType, 0, this.isWelmerenStyle());

        MachineSavedData.get(player.m_20194_().m_129783_()).scheduleHorror(
                player.m_20148_(),
                this.m_20148_(),
                hungerDeath ? MachineSavedData.NEGLECT_HUNGER : MachineSavedData.NEGLECT_THIRST,
                this.f_19804_.m_135370_(DYE_COLOR),
                this.ownerTreatment,
                this.getOwnedCosmetics(),
                this.getEquippedCosmetic().id(),
                player.m_284548_().m_46467_() + 260L);

        this.m_20331_(false);
        DamageSource source = hungerDeath
                ? this.m_269291_().m_269064_()
                : this.m_269291_().m_269483_();
        this.m_21153_(0.0F);
        this.m_6667_(source);
    }

    /**
     * Releases her items exactly once, guarded by deathInventoryReleased. The tool, every
     * non-empty backpack slot and the backpack itself are dropped as copies and then cleared,
     * leaving nothing to drop twice. MachineSavedData is told she died and her dialogue state is
     * reset before the base method runs.
     */
    @Override
    public void m_6667_(DamageSource source)
    {
        if (!this.m_9236_().f_46443_ && !this.deathInventoryReleased)
        {
            this.deathInventoryReleased = true;

            if (!this.assignedTool.m_41619_())
            {
                this.m_19983_(this.assignedTool.m_41777_());
                this.setAssignedTool(ItemStack.f_41583_);
            }

            for (int slot = 0; slot < this.backpackInventory.m_6643_(); slot++)
            {
                ItemStack stack = this.backpackInventory.m_8020_(slot);
                if (!stack.m_41619_())
                {
                    this.m_19983_(stack.m_41777_());
                    this.backpackInventory.m_6836_(slot, ItemStack.f_41583_);
                }
            }

            // Only HAS_BACKPACK is cleared; the ownership bit in OWNED_COSMETICS stays set.
            if (this.hasBackpack())
            {
                this.m_19983_(new ItemStack(ModItems.FEMBOY_BACKPACK.get()));
                this.f_19804_.m_135381_(HAS_BACKPACK, false);
            }

            this.backpackInventory.m_6596_();

            if (this.ownerId != null && this.m_9236_() instanceof ServerLevel level)
            {
                MachineSavedData.get(level.m_7654_().m_129783_()).markFemboyDead(this.ownerId, this.m_20148_());
            }
            FemboyDialogueManager.reset(this);
        }

        super.m_6667_(source);
    }

    /**
     * One tick of a mine, chop or farm order, moving through search, approach, windup and harvest.
     * Each step returns early, so at most one of them acts per tick. Backpack and tool are checked
     * every tick, and losing either ends the order with a message.
     */
    private void tickWorkOrder(ServerPlayer player)
    {
        // The avoid timer only runs down while a work order ticks; at 0 the avoided block can be
        // chosen again.
        if (this.avoidWorkTarget != null && this.avoidWorkTargetTicks > 0 && --this.avoidWorkTargetTicks <= 0)
        {
            this.avoidWorkTarget = null;
        }
        if (!this.hasBackpack())
        {
            this.stopOrderWithMessage(player, "message.femboy_adventure.order_need_backpack");
            return;
        }
        if (this.assignedTool.m_41619_())
        {
            this.stopOrderWithMessage(player, "message.femboy_adventure.order_tool_broken");
            return;
        }
        // After each harvest she stands still for 12 ticks before searching or moving again.
        if (this.workCooldown > 0)
        {
            this.workCooldown--;
            this.f_21344_.m_26573_();
            this.f_19804_.m_135381_(MOVING_FOLLOW, false);
            this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
            return;
        }

        // The target is revalidated every tick, because the block can be mined, grown or replaced
        // in the meantime. An invalid target clears all per-target state before a new search.
        if (this.workTarget == null || !this.isValidWorkTarget(this.workTarget, player))
        {
            this.workTarget = null;
            this.workApproachTarget = null;
            this.selectedTreeLogs = List.of();
            this.workFallbackActive = false;
            this.workWindupTicks = 0;
            this.workStuckTicks = 0;
            this.lastWorkApproachDistanceSqr = Double.MAX_VALUE;
            // While nothing is found, a search happens once every 21 ticks: the cooldown is set to
            // 20 and counted down over the next 20 ticks, during which she follows the owner.
            if (this.targetSearchCooldown > 0)
            {
                this.targetSearchCooldown--;
                this.followOwnerWhileWorking(player);
                return;
            }
            this.workTarget = this.findNearestWorkTarget(player);
            this.targetSearchCooldown = 20;
            if (this.workTarget == null)
            {
                // Chopping has no dialogue for a missing target; only mining and farming have one.
                if (this.getOrder() == ORDER_MINE)
                {
                    this.requestDialogue(DialogueCategory.MINING_NO_TARGET, 60);
                }
                else if (this.getOrder() == ORDER_FARM)
                {
                    this.requestDialogue(DialogueCategory.FARMING_NO_TARGET, 60);
                }
                this.followOwnerWhileWorking(player);
                return;
            }
            // The approach spot may be null here; the approach phase then tries the fallback or
            // abandons the target.
            this.workApproachTarget = this.findWorkApproach(this.workTarget);
        }

        // She faces the target centre throughout approach and windup.
        this.m_21563_().m_24946_(this.workTarget.m_123341_() + 0.5D, this.workTarget.m_123342_() + 0.5D, this.workTarget.m_123343_() + 0.5D);
        double distanceSqr = this.m_20238_(Vec3.m_82512_(this.workTarget));
        // The approach phase runs only while she is out of reach and not already in fallback.
        if (distanceSqr > WORK_REACH_DISTANCE_SQR && !this.workFallbackActive)
        {
            if (this.workApproachTarget == null || !this.isValidWorkApproach(this.workApproachTarget))
            {
                this.workApproachTarget = this.findWorkApproach(this.workTarget);
            }

            // Without a standing spot she either works by fallback within 6 blocks or gives up on
            // this target.
            if (this.workApproachTarget == null && !this.activateWorkFallback(distanceSqr))
            {
                this.abandonCurrentWorkTarget(player);
                return;
            }

            // Progress is measured to the approach spot, not to the target.
            if (!this.workFallbackActive)
            {
                double approachDistanceSqr = this.m_20238_(Vec3.m_82539_(this.workApproachTarget));
                if (approachDistanceSqr + WORK_PROGRESS_EPSILON_SQR < this.lastWorkApproachDistanceSqr)
                {
                    this.lastWorkApproachDistanceSqr = approachDistanceSqr;
                    this.workStuckTicks = 0;
                }
                else
                {
                    this.workStuckTicks++;
                }

                // After 21 stuck ticks she tries the fallback, and abandons the target if the
                // fallback is not allowed.
                if (this.workStuckTicks > WORK_STUCK_LIMIT_TICKS)
                {
                    if (!this.activateWorkFallback(distanceSqr))
                    {
                        this.abandonCurrentWorkTarget(player);
                        return;
                    }
                }
            }

            if (!this.workFallbackActive)
            {
                // The path is reissued when idle or every 10 ticks, which follows changes around
                // the spot without repathing every tick.
                if (this.f_21344_.m_26571_() || this.f_19797_ % 10 == 0)
                {
                    this.f_21344_.m_26519_(this.workApproachTarget.m_123341_() + 0.5D, this.workApproachTarget.m_123342_(), this.workApproachTarget.m_123343_() + 0.5D, 1.0D);
                }
                this.f_19804_.m_135381_(MOVING_FOLLOW, true);
                this.f_19804_.m_135381_(SPRINTING_FOLLOW, distanceSqr > WORK_FALLBACK_DISTANCE_SQR);
                return;
            }
        }

        // In reach, or in fallback from up to 6 blocks, she stands still and winds up.
        this.workStuckTicks = 0;
        this.lastWorkApproachDistanceSqr = Double.MAX_VALUE;
        this.f_21344_.m_26573_();
        this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        // The first tick in reach sets 10 and triggers the animation, and the decrement makes it 9
        // at once. The harvest runs on the call that brings it to 0, the tenth tick.
        if (this.workWindupTicks <= 0)
        {
            this.workWindupTicks = WORK_WINDUP_DURATION_TICKS;
            this.triggerAnim("action", "work");
        }
        this.workWindupTicks--;
        if (this.workWindupTicks > 0)
        {
            return;
        }
        // After the harvest the search cooldown is zeroed, so the next target is searched for
        // right after the 12-tick work cooldown.
        this.m_6674_(InteractionHand.MAIN_HAND);
        this.harvestWorkTarget(player);
        this.workCooldown = 12;
        this.targetSearchCooldown = 0;
        this.workTarget = null;
        this.workApproachTarget = null;
        this.selectedTreeLogs = List.of();
        this.workFallbackActive = false;
    }

    /**
     * Fallback is allowed only within squared distance 36 and for a target hasValidFallbackTarget
     * accepts. It clears the approach spot and stuck tracking and stops her, so later ticks skip
     * the approach phase and go straight to the windup.
     */
    private boolean activateWorkFallback(double distanceSqr)
    {
        if (distanceSqr > WORK_FALLBACK_DISTANCE_SQR || !this.hasValidFallbackTarget())
        {
            return false;
        }
        this.workFallbackActive = true;
        this.workApproachTarget = null;
        this.workStuckTicks = 0;
        this.lastWorkApproachDistanceSqr = Double.MAX_VALUE;
        this.f_21344_.m_26573_();
        this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        return true;
    }

    /**
     * Only chopping with a selected tree, and mining of a matching ore that the pickaxe passes
     * m_41735_ for, qualify; farming never works from a distance.
     */
    private boolean hasValidFallbackTarget()
    {
        if (this.getOrder() == ORDER_CHOP)
        {
            return this.workTarget != null && !this.selectedTreeLogs.isEmpty();
        }
        if (this.getOrder() == ORDER_MINE && this.workTarget != null)
        {
            BlockState state = this.m_9236_().m_8055_(this.workTarget);
            return this.isSelectedOre(state)
                    && this.assignedTool.m_41720_() instanceof PickaxeItem
                    && this.assignedTool.m_41735_(state);
        }
        return false;
    }

    /**
     * Puts the target on the avoid list for 100 ticks and searches again on the next tick,
     * following the owner in the meantime.
     */
    private void abandonCurrentWorkTarget(ServerPlayer player)
    {
        this.workStuckTicks = 0;
        this.lastWorkApproachDistanceSqr = Double.MAX_VALUE;
        this.avoidWorkTarget = this.workTarget;
        this.avoidWorkTargetTicks = AVOID_TARGET_RETRY_TICKS;
        this.workTarget = null;
        this.workApproachTarget = null;
        this.selectedTreeLogs = List.of();
        this.workFallbackActive = false;
        this.targetSearchCooldown = 0;
        this.f_21344_.m_26573_();
        this.followOwnerWhileWorking(player);
    }

    /**
     * Within 3 blocks she stands still. Beyond that she paths to the owner at 1.05, or at 1.3 with
     * the sprint flag beyond 7 blocks (squared 49).
     */
    private void followOwnerWhileWorking(ServerPlayer player)
    {
        double distanceSqr = this.m_20280_(player);
        if (distanceSqr > 9.0D)
        {
            this.f_21344_.m_5624_(player, distanceSqr > 49.0D ? 1.3D : 1.05D);
            this.f_19804_.m_135381_(MOVING_FOLLOW, true);
            this.f_19804_.m_135381_(SPRINTING_FOLLOW, distanceSqr > 49.0D);
            this.m_21563_().m_24960_(player, 30.0F, 30.0F);
        }
        else
        {
            this.f_21344_.m_26573_();
            this.f_19804_.m_135381_(MOVING_FOLLOW, false);
            this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        }
    }

    /**
     * Three distance gates come first: the block must pass m_46749_, lie within the search radius
     * of the owner's block, and lie within the radius plus 2 of hers. For chopping that means
     * squared 256 from the owner and 324 from her. The per-order test then checks the block and
     * that the tool is of the matching class.
     */
    private boolean isValidWorkTarget(BlockPos pos, ServerPlayer player)
    {
        int workSearchRadius = this.getWorkSearchRadius();
        int maxDistance = workSearchRadius + 2;
        if (!this.m_9236_().m_46749_(pos)
                || pos.m_123331_(player.m_20183_()) > workSearchRadius * workSearchRadius
                || pos.m_123331_(this.m_20183_()) > maxDistance * maxDistance)
        {
            return false;
        }

        BlockState state = this.m_9236_().m_8055_(pos);
        return switch (this.getOrder())
        {
            // Mining also needs the ore to touch an open face and the pickaxe to pass m_41735_ for
            // it, so buried ore and ore too hard for the tool are skipped.
            case ORDER_MINE -> this.isSelectedOre(state)
                    && this.isExposed(pos)
                    && this.assignedTool.m_41720_() instanceof PickaxeItem
                    && this.assignedTool.m_41735_(state);
            case ORDER_CHOP -> state.m_204336_(BlockTags.f_13106_)
                    && this.assignedTool.m_41720_() instanceof AxeItem;
            // A crop counts only when m_52307_ accepts its state.
            case ORDER_FARM -> state.m_60734_() instanceof CropBlock crop
                    && crop.m_52307_(state)
                    && this.assignedTool.m_41720_() instanceof HoeItem;
            default -> false;
        };
    }

    /**
     * Scans a sphere around the owner, not around her, and keeps the valid candidate nearest to
     * her own block. Mining scans a 21-block cube of 9261 positions filtered to the sphere;
     * chopping scans 33 × 21 × 33. Ties keep the first found in dx, dy, dz order. For chopping,
     * the winning tree's logs go into selectedTreeLogs as a side effect.
     */
    @Nullable
    private BlockPos findNearestWorkTarget(ServerPlayer player)
    {
        BlockPos origin = player.m_20183_();
        BlockPos best = null;
        List<BlockPos> bestLogs = List.of();
        double bestDistance = Double.MAX_VALUE;
        ServerLevel level = player.m_284548_();
        int workSearchRadius = this.getWorkSearchRadius();
        int searchVertical = Math.min(workSearchRadius, WORK_SEARCH_VERTICAL_RADIUS);
        int radiusSqr = workSearchRadius * workSearchRadius;

        for (int dx = -workSearchRadius; dx <= workSearchRadius; dx++)
        {
            for (int dy = -searchVertical; dy <= searchVertical; dy++)
            {
                for (int dz = -workSearchRadius; dz <= workSearchRadius; dz++)
                {
                    if (dx * dx + dy * dy + dz * dz > radiusSqr)
                    {
                        continue;
                    }

                    BlockPos candidate = origin.m_7918_(dx, dy, dz);
                    if (!this.isValidWorkTarget(candidate, player))
                    {
                        continue;
                    }

                    List<BlockPos> logs = List.of();
                    if (this.getOrder() == ORDER_CHOP)
                    {
                        // A chop candidate must stand on natural ground and belong to a tree that
                        // findNaturalTreeLogs accepts, so log pillars and built timber are
                        // skipped.
                        if (!isNaturalTreeGround(level.m_8055_(candidate.m_7495_())))
                        {
                            continue;
                        }

                        logs = findNaturalTreeLogs(level, candidate);
                        if (logs.isEmpty())
                        {
                            continue;
                        }
                    }
                    // The avoided block is skipped even when it is valid.
                    if (candidate.equals(this.avoidWorkTarget))
                    {
                        continue;
                    }

                    // Out-of-reach candidates need a standing spot, except for chopping and mining
                    // within 6 blocks, which can use the fallback.
                    double distanceSqr = this.m_20238_(Vec3.m_82512_(candidate));
                    if (distanceSqr > WORK_REACH_DISTANCE_SQR
                            && this.findWorkApproach(candidate) == null
                            && !((this.getOrder() == ORDER_CHOP || this.getOrder() == ORDER_MINE) && distanceSqr <= WORK_FALLBACK_DISTANCE_SQR))
                    {
                        continue;
                    }
                    // Nearest is measured by block distance from her, while the reach test used
                    // exact distances.
                    double candidateDistanceSqr = candidate.m_123331_(this.m_20183_());
                    if (candidateDistanceSqr < bestDistance)
                    {
                        bestDistance = candidateDistanceSqr;
                        best = candidate.m_7949_();
                        bestLogs = logs;
                    }
                }
            }
        }
        // Stored as an unmodifiable copy; harvestWholeTree makes its own ArrayList from it.
        this.selectedTreeLogs = this.getOrder() == ORDER_CHOP && best != null ? List.copyOf(bestLogs) : List.of();
        return best;
    }

    /**
     * Searches the 3 × 5 × 5 box around the target, minus the target itself, for standing spots
     * within reach that pass isValidWorkApproach. Returns the one nearest her, or null.
     */
    @Nullable
    private BlockPos findWorkApproach(BlockPos target)
    {
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;

        for (int dy = -1; dy <= 1; dy++)
        {
            for (int dx = -2; dx <= 2; dx++)
            {
                for (int dz = -2; dz <= 2; dz++)
                {
                    if (dx == 0 && dy == 0 && dz == 0)
                    {
                        continue;
                    }

                    BlockPos candidate = target.m_7918_(dx, dy, dz);
                    if (Vec3.m_82539_(candidate).m_82557_(Vec3.m_82512_(target)) > WORK_REACH_DISTANCE_SQR)
                    {
                        continue;
                    }
                    if (!this.isValidWorkApproach(candidate))
                    {
                        continue;
                    }

                    double distance = this.m_20238_(Vec3.m_82539_(candidate));
                    if (distance < bestDistance)
                    {
                        bestDistance = distance;
                        best = candidate.m_7949_();
                    }
                }
            }
        }

        return best;
    }

    /**
     * A standing spot needs loaded feet and head cells with no fluid and no collision, and a block
     * below with a sturdy top face.
     */
    private boolean isValidWorkApproach(BlockPos pos)
    {
        if (!this.m_9236_().m_46749_(pos) || !this.m_9236_().m_46749_(pos.m_7494_()))
        {
            return false;
        }
        if (!this.m_9236_().m_6425_(pos).m_76178_() || !this.m_9236_().m_6425_(pos.m_7494_()).m_76178_())
        {
            return false;
        }

        BlockState state = this.m_9236_().m_8055_(pos);
        BlockState stateAbove = this.m_9236_().m_8055_(pos.m_7494_());
        BlockPos below = pos.m_7495_();
        BlockState stateBelow = this.m_9236_().m_8055_(below);
        return state.m_60812_(this.m_9236_(), pos).m_83281_()
                && stateAbove.m_60812_(this.m_9236_(), pos.m_7494_()).m_83281_()
                && stateBelow.m_60783_(this.m_9236_(), below, Direction.UP);
    }

    private int getWorkSearchRadius()
    {
        return this.getOrder() == ORDER_CHOP ? CHOP_SEARCH_RADIUS : DEFAULT_WORK_SEARCH_RADIUS;
    }

    /**
     * Revalidates first, because the block may have changed during the windup. Drops are computed
     * with her tool before the block is touched, and replant seeds are taken; only if everything
     * fits is the block broken or reset and the drops stored.
     */
    private void harvestWorkTarget(ServerPlayer player)
    {
        if (!(this.m_9236_() instanceof ServerLevel level) || this.workTarget == null || !this.isValidWorkTarget(this.workTarget, player))
        {
            return;
        }

        if (this.getOrder() == ORDER_CHOP)
        {
            this.harvestWholeTree(level, player, this.workTarget);
            return;
        }

        BlockState state = level.m_8055_(this.workTarget);
        // Copied into an ArrayList because consumeReplantSeed may shrink or remove entries.
        List<ItemStack> drops = new ArrayList<>(Block.m_49874_(state, level, this.workTarget, level.m_7702_(this.workTarget), this, this.assignedTool));

        boolean replanted = false;
        ItemStack backpackSeed = ItemStack.f_41583_;
        // Seeds are taken only for crops that replantSeedFor maps; for any other crop, replanted
        // stays false and the crop is simply broken.
        if (this.getOrder() == ORDER_FARM && state.m_60734_() instanceof CropBlock)
        {
            Item seed = replantSeedFor(state.m_60734_());
            // Without a seed among the drops it is taken from the backpack.
            backpackSeed = seed == null || drops.stream().anyMatch(drop -> drop.m_150930_(seed)) ? ItemStack.f_41583_ : new ItemStack(seed);
            replanted = seed != null && consumeReplantSeed(seed, drops);
        }

        // The fit check comes after replanting has taken a seed from the drops, so the seed that
        // is planted is not counted against backpack space. A seed taken from the backpack goes
        // back when the harvest is refused.
        if (!canBackpackFit(drops))
        {
            if (replanted)
            {
                this.insertIntoBackpack(backpackSeed);
            }
            this.stopOrderWithMessage(player, "message.femboy_adventure.backpack_full");
            return;
        }

        // A replanted crop is reset in place to crop.m_52289_(0) instead of being broken; without
        // a seed it is broken and she says she has none.
        if (this.getOrder() == ORDER_FARM && state.m_60734_() instanceof CropBlock crop)
        {
            if (replanted)
            {
                level.m_7731_(this.workTarget, crop.m_52289_(0), 3);
            }
            else
            {
                level.m_46953_(this.workTarget, false, this);
                this.requestDialogue(DialogueCategory.FARMING_NO_SEEDS, 100);
            }
        }
        else
        {
            // The false argument keeps the level from spawning its own drops, because the
            // precomputed drops go into the backpack instead.
            level.m_46953_(this.workTarget, false, this);
        }

        // Inserted as copies; the fit check guarantees room, so the leftover is not used.
        for (ItemStack drop : drops)
        {
            this.insertIntoBackpack(drop.m_41777_());
        }
        this.requestDialogue(this.getOrder() == ORDER_MINE ? DialogueCategory.MINING : this.getOrder() == ORDER_CHOP ? DialogueCategory.CHOPPING : DialogueCategory.FARMING, 50);

        // One point of tool damage per harvest; if the tool breaks, this ends the order.
        this.damageAssignedTool(player);
        this.avoidWorkTarget = null;
        this.avoidWorkTargetTicks = 0;
    }

    /**
     * Maps four crop blocks to the item used to replant them; any other block gets null and is
     * broken without replanting.
     */
    @Nullable
    private Item replantSeedFor(Block block)
    {
        if (block == Blocks.f_50092_)
        {
            return Items.f_42404_;
        }
        if (block == Blocks.f_50249_)
        {
            return Items.f_42619_;
        }
        if (block == Blocks.f_50250_)
        {
            return Items.f_42620_;
        }
        if (block == Blocks.f_50444_)
        {
            return Items.f_42733_;
        }
        return null;
    }

    /**
     * Takes one seed, first from the drops, removing a stack it empties so the fit check does not
     * count it, then from the first matching backpack slot. Returns false when neither has one.
     */
    private boolean consumeReplantSeed(Item item, List<ItemStack> drops)
    {
        for (int dropIndex = 0; dropIndex < drops.size(); dropIndex++)
        {
            ItemStack stack = drops.get(dropIndex);
            if (stack.m_150930_(item) && !stack.m_41619_())
            {
                stack.m_41774_(1);
                if (stack.m_41619_())
                {
                    drops.remove(dropIndex);
                }
                return true;
            }
        }

        for (int slot = 0; slot < this.backpackInventory.m_6643_(); slot++)
        {
            ItemStack stack = this.backpackInventory.m_8020_(slot);
            if (stack.m_150930_(item))
            {
                stack.m_41774_(1);
                if (stack.m_41619_())
                {
                    this.backpackInventory.m_6836_(slot, ItemStack.f_41583_);
                }
                this.backpackInventory.m_6596_();
                return true;
            }
        }

        return false;
    }

    /**
     * Fells the whole tree chosen by the search. All drops are computed and checked against the
     * backpack first, so the tree is felled completely or not at all. Logs are then broken bottom
     * to top, each costing one point of tool damage, so a 7-log tree costs 7 durability.
     */
    private void harvestWholeTree(ServerLevel level, ServerPlayer player, BlockPos origin)
    {
        List<BlockPos> logs = origin.equals(this.workTarget) ? new ArrayList<>(this.selectedTreeLogs) : List.of();
        // An empty list means no accepted tree, and the block is avoided for 100 ticks.
        if (logs.isEmpty())
        {
            this.avoidWorkTarget = origin.m_7949_();
            this.avoidWorkTargetTicks = AVOID_TARGET_RETRY_TICKS;
            return;
        }

        List<ItemStack> drops = new ArrayList<>();
        for (BlockPos logPos : logs)
        {
            drops.addAll(Block.m_49874_(level.m_8055_(logPos), level, logPos, level.m_7702_(logPos), this, this.assignedTool));
        }

        if (!this.canBackpackFit(drops))
        {
            this.stopOrderWithMessage(player, "message.femboy_adventure.backpack_full");
            return;
        }

        for (BlockPos logPos : logs)
        {
            // Stops as soon as the tool broke on the previous log; the remaining logs stay
            // standing.
            if (this.assignedTool.m_41619_())
            {
                break;
            }
            BlockState logState = level.m_8055_(logPos);
            // Logs that are gone since the search are skipped.
            if (!logState.m_204336_(BlockTags.f_13106_))
            {
                continue;
            }

            List<ItemStack> logDrops = Block.m_49874_(logState, level, logPos, level.m_7702_(logPos), this, this.assignedTool);
            level.m_46953_(logPos, false, this);

            for (ItemStack drop : logDrops)
            {
                this.insertIntoBackpack(drop.m_41777_());
            }
            this.damageAssignedTool(player);
        }
        // Checked because a tool breaking during the loop resets the order to follow.
        if (this.getOrder() == ORDER_CHOP)
        {
            this.requestDialogue(DialogueCategory.CHOPPING, 50);
        }
        this.avoidWorkTarget = null;
        this.avoidWorkTargetTicks = 0;
    }

    /**
     * Collects the logs of one natural tree from a seed log. Nearby roots of the same wood on
     * natural ground are split into this tree's own, within squared horizontal distance 2 and one
     * block up or down of the seed, and competing ones. A 26-neighbour flood fill then gathers
     * connected logs of the same block, leaving out any log nearer a competing root. The result is
     * empty unless it has 2 to 96 logs, a natural base, a leafy canopy and no plank contact;
     * otherwise it is sorted by height.
     */
    private List<BlockPos> findNaturalTreeLogs(ServerLevel level, BlockPos seed)
    {
        BlockState seedState = level.m_8055_(seed);
        if (!seedState.m_204336_(BlockTags.f_13106_))
        {
            return List.of();
        }

        Block woodType = seedState.m_60734_();
        List<BlockPos> roots = this.findNearbyTreeRoots(level, seed, woodType);
        List<BlockPos> nearRoots = new ArrayList<>();
        List<BlockPos> farRoots = new ArrayList<>();
        for (BlockPos root : roots)
        {
            int dx = root.m_123341_() - seed.m_123341_();
            int dz = root.m_123343_() - seed.m_123343_();
            if (dx * dx + dz * dz <= 2 && Math.abs(root.m_123342_() - seed.m_123342_()) <= 1)
            {
                nearRoots.add(root);
            }
            else
            {
                farRoots.add(root);
            }
        }
        // When no near root was found, the seed itself becomes the root, so the distance
        // comparison always has a reference.
        if (nearRoots.isEmpty())
        {
            nearRoots.add(seed.m_7949_());
        }

        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        List<BlockPos> treeLogs = new ArrayList<>();
        queue.add(seed.m_7949_());

        // capped marks a flood that reached MAX_TREE_LOGS; the whole tree is then rejected rather
        // than trimmed.
        boolean capped = false;
        while (!queue.isEmpty())
        {
            BlockPos current = queue.removeFirst();
            // A position can be queued more than once; visited drops the repeats.
            if (!visited.add(current))
            {
                continue;
            }

            int dx = current.m_123341_() - seed.m_123341_();
            int dz = current.m_123343_() - seed.m_123343_();
            int dy = current.m_123342_() - seed.m_123342_();
            // Positions outside the bounds or not loaded are dropped without expanding from them.
            if (dx * dx + dz * dz > TREE_HORIZONTAL_RADIUS * TREE_HORIZONTAL_RADIUS
                    || Math.abs(dy) > TREE_VERTICAL_RANGE
                    || !level.m_46749_(current))
            {
                continue;
            }

            BlockState candidateState = level.m_8055_(current);
            if (!candidateState.m_204336_(BlockTags.f_13106_) || candidateState.m_60734_() != woodType)
            {
                continue;
            }
            // Logs nearer another tree's roots belong to that tree, so two trees grown together
            // are split between them.
            if (this.isClaimedByAnotherTree(current, nearRoots, farRoots))
            {
                continue;
            }

            if (treeLogs.size() >= MAX_TREE_LOGS)
            {
                capped = true;
                break;
            }

            treeLogs.add(current.m_7949_());

            // All 26 neighbours are queued, diagonals included, so branches joined only at an edge
            // or corner are still followed.
            for (int ox = -1; ox <= 1; ox++)
            {
                for (int oy = -1; oy <= 1; oy++)
                {
                    for (int oz = -1; oz <= 1; oz++)
                    {
                        if (ox == 0 && oy == 0 && oz == 0)
                        {
                            continue;
                        }
                        queue.addLast(current.m_7918_(ox, oy, oz));
                    }
                }
            }
        }

        // A single log, or any failed test, rejects the group.
        if (capped
                || treeLogs.size() <= 1
                || !this.hasNaturalTreeBase(level, treeLogs)
                || !this.hasNaturalCanopy(level, treeLogs)
                || this.touchesPlanks(level, treeLogs))
        {
            return List.of();
        }

        // Sorted by ascending height so that harvestWholeTree breaks from the bottom.
        treeLogs.sort(Comparator.comparingInt(Vec3i::m_123342_));
        return treeLogs;
    }

    /**
     * Every block of the same type within 6 blocks horizontally and 2 vertically of the seed that
     * stands on natural ground, out of 13 × 5 × 13 = 845 positions.
     */
    private List<BlockPos> findNearbyTreeRoots(ServerLevel level, BlockPos seed, Block woodType)
    {
        List<BlockPos> roots = new ArrayList<>();
        for (int dx = -TREE_HORIZONTAL_RADIUS; dx <= TREE_HORIZONTAL_RADIUS; dx++)
        {
            for (int dy = -2; dy <= 2; dy++)
            {
                for (int dz = -TREE_HORIZONTAL_RADIUS; dz <= TREE_HORIZONTAL_RADIUS; dz++)
                {
                    BlockPos candidate = seed.m_7918_(dx, dy, dz);
                    if (level.m_46749_(candidate)
                            && level.m_8055_(candidate).m_60734_() == woodType
                            && isNaturalTreeGround(level.m_8055_(candidate.m_7495_())))
                    {
                        roots.add(candidate.m_7949_());
                    }
                }
            }
        }
        return roots;
    }

    /**
     * A log goes to a competing tree only when it is strictly closer to one of that tree's roots
     * than to any selected root, so ties stay with this tree. With no competing roots, nothing is
     * claimed.
     */
    private boolean isClaimedByAnotherTree(BlockPos candidate, List<BlockPos> selectedRoots, List<BlockPos> competingRoots)
    {
        if (competingRoots.isEmpty())
        {
            return false;
        }
        int selectedDistanceSqr = this.horizontalDistanceToRoots(candidate, selectedRoots);
        int competingDistanceSqr = this.horizontalDistanceToRoots(candidate, competingRoots);
        return competingDistanceSqr < selectedDistanceSqr;
    }

    /**
     * Smallest squared horizontal distance to any root, or Integer.MAX_VALUE for an empty list.
     */
    private int horizontalDistanceToRoots(BlockPos pos, List<BlockPos> roots)
    {
        int best = Integer.MAX_VALUE;
        for (BlockPos root : roots)
        {
            int dx = pos.m_123341_() - root.m_123341_();
            int dz = pos.m_123343_() - root.m_123343_();
            best = Math.min(best, dx * dx + dz * dz);
        }
        return best;
    }

    /**
     * At least one log on the lowest layer must stand on natural ground. orElse never applies,
     * because the only caller passes at least two logs.
     */
    private boolean hasNaturalTreeBase(ServerLevel level, List<BlockPos> treeLogs)
    {
        int lowestY = treeLogs.stream().mapToInt(Vec3i::m_123342_).min().orElse(Integer.MIN_VALUE);
        for (BlockPos logPos : treeLogs)
        {
            if (logPos.m_123342_() != lowestY)
            {
                continue;
            }
            if (isNaturalTreeGround(level.m_8055_(logPos.m_7495_())))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Natural ground is a block in the tag BlockTags.f_144274_ or one of four listed blocks.
     */
    private boolean isNaturalTreeGround(BlockState state)
    {
        return state.m_204336_(BlockTags.f_144274_)
                || state.m_60713_(Blocks.f_220864_)
                || state.m_60713_(Blocks.f_152544_)
                || state.m_60713_(Blocks.f_220833_)
                || state.m_60713_(Blocks.f_220834_);
    }

    /**
     * Counts distinct leaf blocks in a 5 × 5 × 5 cube around each log in the top six layers, from
     * the highest Y minus 5 upward, and returns true at the fourth. The set keeps a leaf next to
     * two logs from counting twice.
     */
    private boolean hasNaturalCanopy(ServerLevel level, List<BlockPos> treeLogs)
    {
        int highestY = treeLogs.stream().mapToInt(Vec3i::m_123342_).max().orElse(Integer.MIN_VALUE);
        Set<BlockPos> leaves = new HashSet<>();
        for (BlockPos logPos : treeLogs)
        {
            if (logPos.m_123342_() < highestY - 5)
            {
                continue;
            }

            for (int dx = -2; dx <= 2; dx++)
            {
                for (int dy = -2; dy <= 2; dy++)
                {
                    for (int dz = -2; dz <= 2; dz++)
                    {
                        BlockPos candidate = logPos.m_7918_(dx, dy, dz);
                        if (level.m_46749_(candidate) && level.m_8055_(candidate).m_204336_(BlockTags.f_13035_))
                        {
                            leaves.add(candidate.m_7949_());
                            if (leaves.size() >= REQUIRED_CANOPY_LEAVES)
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * If any of the six faces of any log touches a block in BlockTags.f_13090_, the group is
     * rejected.
     */
    private boolean touchesPlanks(ServerLevel level, List<BlockPos> treeLogs)
    {
        for (BlockPos logPos : treeLogs)
        {
            for (Direction direction : Direction.values())
            {
                if (level.m_8055_(logPos.m_121945_(direction)).m_204336_(BlockTags.f_13090_))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The default branch covers MINERAL_COAL.
     */
    private boolean isSelectedOre(BlockState state)
    {
        return switch (this.getSelectedMineral())
        {
            case MINERAL_IRON -> state.m_204336_(BlockTags.f_144258_);
            case MINERAL_COPPER -> state.m_204336_(BlockTags.f_144264_);
            case MINERAL_GOLD -> state.m_204336_(BlockTags.f_13043_);
            case MINERAL_REDSTONE -> state.m_204336_(BlockTags.f_144260_);
            case MINERAL_LAPIS -> state.m_204336_(BlockTags.f_144261_);
            case MINERAL_DIAMOND -> state.m_204336_(BlockTags.f_144259_);
            case MINERAL_EMERALD -> state.m_204336_(BlockTags.f_144263_);
            default -> state.m_204336_(BlockTags.f_144262_);
        };
    }

    /**
     * True when any of the six neighbours is air or has an empty collision shape, so fully
     * enclosed ore is not targeted.
     */
    private boolean isExposed(BlockPos pos)
    {
        for (Direction direction : Direction.values())
        {
            BlockPos neighbor = pos.m_121945_(direction);
            BlockState state = this.m_9236_().m_8055_(neighbor);
            if (state.m_60795_() || state.m_60812_(this.m_9236_(), neighbor).m_83281_())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * One tick of the combat order: check the sword, retreat at low health, resolve or search for
     * a target, chase it with stuck detection, then swing once in range.
     */
    private void tickCombatOrder(ServerPlayer player)
    {
        if (this.assignedTool.m_41619_() || !(this.assignedTool.m_41720_() instanceof SwordItem))
        {
            this.stopOrderWithMessage(player, "message.femboy_adventure.order_tool_broken");
            return;
        }
        // The avoid timer runs down on every combat tick; at 0 the skipped monster can be chosen
        // again.
        if (this.avoidCombatTargetTicks > 0 && --this.avoidCombatTargetTicks <= 0)
        {
            this.avoidCombatTarget = null;
        }

        // She retreats at 30% health, and the dialogue re-arms at 60%. With a maximum of 20 that
        // means fleeing at 6 or less and resetting at 12 or more, so hovering in between does not
        // repeat the dialogue. Fleeing drops the target and sprints to the owner.
        if (this.m_21223_() <= this.m_21233_() * 0.3F)
        {
            if (!this.combatLowHealthDialogueSent)
            {
                this.combatLowHealthDialogueSent = true;
                this.requestDialogue(DialogueCategory.COMBAT_LOW_HEALTH, 160);
            }
            this.orderedCombatTarget = null;
            this.f_21344_.m_5624_(player, 1.3D);
            this.f_19804_.m_135381_(MOVING_FOLLOW, true);
            this.f_19804_.m_135381_(SPRINTING_FOLLOW, true);
            return;
        }
        if (this.m_21223_() >= this.m_21233_() * 0.6F)
        {
            this.combatLowHealthDialogueSent = false;
        }

        // Targets are kept by UUID and looked up each tick. A target that is missing, dead, not
        // living, more than 24 blocks from the owner, or the avoided one is dropped.
        Entity targetEntity = this.orderedCombatTarget != null && this.m_9236_() instanceof ServerLevel level
                ? level.m_8791_(this.orderedCombatTarget)
                : null;
        if (!(targetEntity instanceof LivingEntity target) || !target.m_6084_()
                || target.m_20280_(player) > 24.0D * 24.0D
                || targetEntity.m_20148_().equals(this.avoidCombatTarget))
        {
            this.orderedCombatTarget = null;
            this.combatStuckTicks = 0;
            this.lastCombatDistanceSqr = Double.MAX_VALUE;
            // While the search is on cooldown she stays with the owner.
            if (this.targetSearchCooldown > 0)
            {
                this.targetSearchCooldown--;
                this.followOwnerDuringCombat(player);
                return;
            }
            // Finds the living Monster nearest to her within a box reaching 10 blocks around the
            // owner's block, excluding the avoided one. The search repeats at most once every 11
            // ticks.
            targetEntity = this.m_9236_().m_45976_(Monster.class, new AABB(player.m_20183_()).m_82400_(10.0D))
                    .stream()
                .filter(Entity::m_6084_)
                .filter(monster -> !monster.m_20148_().equals(this.avoidCombatTarget))
                .min(Comparator.comparingDouble(this::m_20280_))
                .orElse(null);
            this.orderedCombatTarget = targetEntity == null ? null : targetEntity.m_20148_();
            this.targetSearchCooldown = 10;
            if (targetEntity != null)
            {
                this.requestDialogue(DialogueCategory.COMBAT_ENEMY, 100);
            }
        }
        // Without a target she follows the owner.
        if (!(targetEntity instanceof LivingEntity livingTarget))
        {
            this.followOwnerDuringCombat(player);
            return;
        }

        this.m_21563_().m_24960_(livingTarget, 30.0F, 30.0F);
        double distanceSqr = this.m_20280_(livingTarget);
        // Beyond 2 blocks she chases, sprinting past 5; a chase with no progress for 25 ticks puts
        // the target on the avoid list.
        if (distanceSqr > 4.0D)
        {
            if (distanceSqr + COMBAT_PROGRESS_EPSILON_SQR < this.lastCombatDistanceSqr)
            {
                this.lastCombatDistanceSqr = distanceSqr;
                this.combatStuckTicks = 0;
            }
            else
            {
                this.combatStuckTicks++;
            }

            if (this.combatStuckTicks > COMBAT_STUCK_LIMIT_TICKS)
            {
                this.avoidCombatTarget = livingTarget.m_20148_();
                this.avoidCombatTargetTicks = COMBAT_TARGET_RETRY_TICKS;
                this.orderedCombatTarget = null;
                this.combatStuckTicks = 0;
                this.lastCombatDistanceSqr = Double.MAX_VALUE;
                this.f_21344_.m_26573_();
                this.followOwnerDuringCombat(player);
                return;
            }

            this.f_21344_.m_5624_(livingTarget, 1.15D);
            this.f_19804_.m_135381_(MOVING_FOLLOW, true);
            this.f_19804_.m_135381_(SPRINTING_FOLLOW, distanceSqr > 25.0D);
            return;
        }

        this.combatStuckTicks = 0;
        this.lastCombatDistanceSqr = Double.MAX_VALUE;
        this.f_21344_.m_26573_();
        this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        // The post-decrement puts each swing on the 13th tick after the previous one. After it is
        // set to 12, the checks see 12 down to 1 and return; then 0 passes and the counter goes to
        // -1.
        if (this.workCooldown-- > 0)
        {
            return;
        }

        this.m_6674_(InteractionHand.MAIN_HAND);
        this.triggerAnim("action", "attack");
        this.m_7327_(livingTarget);
        // The kill is detected right after the hit, and the assist marker is then cleared so later
        // kills count as solo wins.
        if (!livingTarget.m_6084_())
        {
            this.requestDialogue(livingTarget.m_20148_().equals(this.ownerAssistedCombatTarget)
                    ? DialogueCategory.COMBAT_WIN_TOGETHER
                    : DialogueCategory.COMBAT_WIN);
            this.ownerAssistedCombatTarget = null;
        }
        // Each swing costs one point of sword durability.
        this.damageAssignedTool(player);
        this.workCooldown = 12;
    }

    /**
     * Like the work version, but faster: 1.1 beyond 3 blocks and 1.3 beyond 12 (squared 144), with
     * the sprint flag beyond 7. She always looks at the owner.
     */
    private void followOwnerDuringCombat(ServerPlayer player)
    {
        double distanceSqr = this.m_20280_(player);
        this.m_21563_().m_24960_(player, 30.0F, 30.0F);
        if (distanceSqr > 9.0D)
        {
            this.f_21344_.m_5624_(player, distanceSqr > 144.0D ? 1.3D : 1.1D);
            this.f_19804_.m_135381_(MOVING_FOLLOW, true);
            this.f_19804_.m_135381_(SPRINTING_FOLLOW, distanceSqr > 49.0D);
        }
        else
        {
            this.f_21344_.m_26573_();
            this.f_19804_.m_135381_(MOVING_FOLLOW, false);
            this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        }
    }

    /**
     * One tick of sit or sleep; sitting takes a chair or sofa, sleeping a bed. The target is
     * revalidated and searched for at most once every 21 ticks. She walks to it until within 2
     * blocks, then is placed on it and posed every tick.
     */
    private void tickFurnitureOrder(ServerPlayer player)
    {
        DecorBlock.Kind wantedKind = this.getOrder() == ORDER_SLEEP ? DecorBlock.Kind.BED : DecorBlock.Kind.CHAIR;

        // If the furniture is taken by another companion or has been removed, she stands up and
        // searches again.
        if (this.furnitureTarget == null || !this.isWantedFurniture(this.furnitureTarget, wantedKind) || this.isFurnitureOccupied(this.furnitureTarget))
        {
            this.setSitting(false);
            this.furnitureTarget = null;
            if (this.targetSearchCooldown > 0)
            {
                this.targetSearchCooldown--;
                this.f_21344_.m_26573_();
                this.f_19804_.m_135381_(MOVING_FOLLOW, false);
                return;
            }

            this.furnitureTarget = this.findNearestFurniture(player, wantedKind);
            this.targetSearchCooldown = 20;
            if (this.furnitureTarget == null)
            {
                // Only a missing bed triggers a dialogue; with no chair she just stands.
                if (wantedKind == DecorBlock.Kind.BED)
                {
                    this.requestDialogue(DialogueCategory.SLEEP_BLOCKED, 80);
                }
                this.f_21344_.m_26573_();
                this.f_19804_.m_135381_(MOVING_FOLLOW, false);
                return;
            }
        }

        if (this.m_20238_(Vec3.m_82512_(this.furnitureTarget)) > 4.0D)
        {
            this.f_21344_.m_26519_(this.furnitureTarget.m_123341_() + 0.5D, this.furnitureTarget.m_123342_(), this.furnitureTarget.m_123343_() + 0.5D, 1.0D);
            this.f_19804_.m_135381_(MOVING_FOLLOW, true);
            return;
        }

        BlockState state = this.m_9236_().m_8055_(this.furnitureTarget);
        // The cast holds because isWantedFurniture has just required a DecorBlock at this
        // position.
        Direction facing = ((DecorBlock) state.m_60734_()).kind().modelFront(state.m_61143_(DecorBlock.FACING));
        this.f_21344_.m_26573_();
        this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        // Facings along the X axis use the opposite direction. Sleeping turns her 90 degrees from
        // it, while sitting uses the block's front as it is.
        Direction seatDirection = facing.m_122434_() == Direction.Axis.X ? facing.m_122424_() : facing;
        float seatYaw = this.getOrder() == ORDER_SLEEP ? 90.0F - seatDirection.m_122435_() : facing.m_122435_();
        // Sleeping shifts her along seatDirection, by -1.2 on X-axis facings and 1.15 on Z ones,
        // and raises her 0.72. Sitting stays centred at 0.2, so a chair at (5, 64, 5) puts her at
        // (5.5, 64.2, 5.5).
        double forwardOffset = this.getOrder() == ORDER_SLEEP
                ? (facing.m_122434_() == Direction.Axis.X ? -1.2D : 1.15D)
                : 0.0D;
        this.m_7678_(
                this.furnitureTarget.m_123341_() + 0.5D + seatDirection.m_122429_() * forwardOffset,
                this.furnitureTarget.m_123342_() + (this.getOrder() == ORDER_SLEEP ? 0.72D : 0.2D),
                this.furnitureTarget.m_123343_() + 0.5D + seatDirection.m_122431_() * forwardOffset,
                seatYaw,
                0.0F);
        this.m_146922_(seatYaw);
        this.m_5616_(seatYaw);
        this.f_20883_ = seatYaw;
        // Set on every tick; each call to setSitting also stops her path and clears the movement
        // flags.
        this.setSitting(true);
    }

    /**
     * Scans 21 × 9 × 21 = 3969 blocks around the owner and returns the free matching piece nearest
     * to her, or null.
     */
    @Nullable
    private BlockPos findNearestFurniture(ServerPlayer player, DecorBlock.Kind kind)
    {
        BlockPos origin = player.m_20183_();
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;

        for (int dx = -10; dx <= 10; dx++)
        {
            for (int dy = -4; dy <= 4; dy++)
            {
                for (int dz = -10; dz <= 10; dz++)
                {
                    BlockPos candidate = origin.m_7918_(dx, dy, dz);
                    if (!this.isWantedFurniture(candidate, kind) || this.isFurnitureOccupied(candidate))
                    {
                        continue;
                    }

                    double distance = candidate.m_123331_(this.m_20183_());
                    if (distance < bestDistance)
                    {
                        bestDistance = distance;
                        best = candidate.m_7949_();
                    }
                }
            }
        }

        return best;
    }

    /**
     * A sofa counts as a chair, but a chair does not count as a sofa.
     */
    private boolean isWantedFurniture(BlockPos pos, DecorBlock.Kind kind)
    {
        if (this.m_9236_().m_46749_(pos) && this.m_9236_().m_8055_(pos).m_60734_() instanceof DecorBlock block)
        {
            return block.kind() == kind || (kind == DecorBlock.Kind.CHAIR && block.kind() == DecorBlock.Kind.SOFA);
        }
        return false;
    }

    /**
     * Taken if another companion within 2 blocks targets this spot under a sit or sleep order, or
     * if a FurnitureSeatEntity within 1.5 that belongs to it has m_20160_ true.
     */
    private boolean isFurnitureOccupied(BlockPos pos)
    {
        if (!this.m_9236_().m_6443_(FemboyEntity.class, new AABB(pos).m_82400_(2.0D),
                entity -> entity != this
                        && pos.equals(entity.furnitureTarget)
                        && (entity.getOrder() == ORDER_SIT || entity.getOrder() == ORDER_SLEEP)).isEmpty())
        {
            return true;
        }
        return !this.m_9236_().m_6443_(FurnitureSeatEntity.class, new AABB(pos).m_82400_(1.5D),
                entity -> entity.belongsTo(pos) && entity.m_20160_()).isEmpty();
    }

    /**
     * Called for removed furniture; only the companion targeting that position reacts, standing up
     * and switching to follow. Sit and sleep hold no tool, so nothing is returned.
     */
    public void onFurnitureRemoved(BlockPos pos)
    {
        if (!pos.equals(this.furnitureTarget))
        {
            return;
        }

        this.furnitureTarget = null;
        this.setSitting(false);
        this.f_19804_.m_135381_(ORDER, ORDER_FOLLOW);
        this.m_21573_().m_26573_();
        this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
    }

    /**
     * Dry run that inserts every drop into a copy of the backpack with the same insertInto logic,
     * returning false once any drop would leave a remainder. An empty list always fits.
     */
    private boolean canBackpackFit(List<ItemStack> drops)
    {
        SimpleContainer simulated = new SimpleContainer(this.backpackInventory.m_6643_());
        for (int index = 0; index < this.backpackInventory.m_6643_(); index++)
        {
            simulated.m_6836_(index, this.backpackInventory.m_8020_(index).m_41777_());
        }
        for (ItemStack drop : drops)
        {
            if (!insertInto(simulated, drop.m_41777_()).m_41619_())
            {
                return false;
            }
        }
        return true;
    }

    private ItemStack insertIntoBackpack(ItemStack stack)
    {
        return insertInto(this.backpackInventory, stack);
    }

    /**
     * Returns whatever did not fit. Without a backpack, or for an empty stack, the stack comes
     * back unchanged and the caller must keep it.
     */
    public ItemStack storeInBackpack(ItemStack stack)
    {
        if (!this.hasBackpack() || stack.m_41619_())
        {
            return stack;
        }
        return this.insertIntoBackpack(stack);
    }

    /**
     * Works in two passes: it first tops up stacks that ItemStack.m_150942_ matches, up to the
     * smaller of the item and container limits, then fills empty slots. The passed stack is
     * reduced and returned, empty once everything fits. Example: 40 items and a slot holding 50 at
     * limit 64 move 14 there and 26 into the first empty slot.
     */
    private static ItemStack insertInto(SimpleContainer container, ItemStack stack)
    {
        for (int slot = 0; slot < container.m_6643_() && !stack.m_41619_(); slot++)
        {
            ItemStack existing = container.m_8020_(slot);
            if (existing.m_41619_() || !ItemStack.m_150942_(existing, stack))
            {
                continue;
            }
            int transfer = Math.min(stack.m_41613_(), Math.min(existing.m_41741_(), container.m_6893_()) - existing.m_41613_());
            if (transfer > 0)
            {
                existing.m_41769_(transfer);
                stack.m_41774_(transfer);
            }
        }
        for (int slot = 0; slot < container.m_6643_() && !stack.m_41619_(); slot++)
        {
            if (container.m_8020_(slot).m_41619_())
            {
                int transfer = Math.min(stack.m_41613_(), Math.min(stack.m_41741_(), container.m_6893_()));
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(transfer);
                container.m_6836_(slot, placed);
                stack.m_41774_(transfer);
            }
        }
        // The container is marked changed even for the dry-run copy, which is then discarded.
        container.m_6596_();
        return stack;
    }

    /**
     * One point of damage per action, followed by a refresh of the main-hand copy. A broken tool
     * ends the order with nothing to return. A damageable tool with 5 or fewer uses left, such as
     * 55 damage out of 59, triggers a warning.
     */
    private void damageAssignedTool(ServerPlayer player)
    {
        this.assignedTool.m_41622_(1, this, entity -> {});
        this.syncAssignedTool();
        if (this.assignedTool.m_41619_())
        {
            this.requestDialogue(DialogueCategory.TOOL_BROKEN, 160);
            this.resetOrder(player, false, false);
            player.m_5661_(Component.m_237115_("message.femboy_adventure.order_tool_broken"), true);
        }
        else if (this.assignedTool.m_41763_() && this.assignedTool.m_41776_() - this.assignedTool.m_41773_() <= 5)
        {
            this.requestDialogue(DialogueCategory.TOOL_LOW_DURABILITY, 120);
        }
    }

    /**
     * The server decides the interaction; the client returns SUCCESS at once. After the adventure
     * starts, the owner gets, in order: the title prompt while it is unset, the m_6144_ branch,
     * patting while she sits under follow, then water, food or the command menu. Anyone else can
     * only open the machine's menu, and only while it is IDLE_ON and owned by them.
     */
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand)
    {
        if (this.m_9236_().f_46443_)
        {
            return InteractionResult.SUCCESS;
        }

        if (this.isAdventureStarted() && this.isOwner(player))
        {
            // While the choice is unset, every owner click reopens the prompt, whether or not the
            // tick already showed it.
            if (this.ownerTreatment == OWNER_TREATMENT_UNSET
                    && player instanceof ServerPlayer titlePlayer)
            {
                this.promptOwnerTreatment(titlePlayer);
                return InteractionResult.CONSUME;
            }

            if (player.m_6144_())
            {
                // Piano sitting cannot be toggled this way.
                if (this.isPianoSitting())
                {
                    return InteractionResult.CONSUME;
                }
                // Under sit or sleep, this cancels the order with an announcement instead of
                // toggling SITTING.
                if (player instanceof ServerPlayer commandPlayer
                        && (this.getOrder() == ORDER_SIT || this.getOrder() == ORDER_SLEEP))
                {
                    this.cancelOrder(commandPlayer, true);
                    return InteractionResult.CONSUME;
                }
                // Otherwise the plain SITTING flag toggles; standing up also hides the pat
                // progress.
                boolean newSittingState = !this.f_19804_.m_135370_(SITTING);
                this.setSitting(newSittingState);
                if (!newSittingState && player instanceof ServerPlayer sitPlayer)
                {
                    ModNetwork.hidePatProgress(sitPlayer);
                }
            }
            else if (this.getOrder() == ORDER_FOLLOW && this.f_19804_.m_135370_(SITTING) && !this.isPianoSitting())
            {
                // Patting needs the follow order and plain sitting, not piano sitting.
                if (player instanceof ServerPlayer patPlayer)
                {
                    this.playPat(patPlayer);
                }
            }
            else if (player instanceof ServerPlayer serverPlayer)
            {
                // Water is tried before food; either one uses up the click without opening the
                // menu.
                ItemStack held = player.m_21120_(hand);
                if (this.tryGiveWater(serverPlayer, held) || this.tryGiveFood(serverPlayer, held))
                {
                    return InteractionResult.CONSUME;
                }
                if (this.getOrder() == ORDER_SIT && this.isSitting())
                {
                    this.requestDialogue(DialogueCategory.SIT_INTERACT, 60);
                }
                ModNetwork.openCommandMenu(serverPlayer, this);
            }
            else
            {
                return InteractionResult.PASS;
            }
            return InteractionResult.CONSUME;
        }

        // Reached by non-owners and before the adventure starts.
        if (player instanceof ServerPlayer serverPlayer && this.machineId != null
                && this.m_9236_() instanceof ServerLevel level)
        {
            Entity machine = level.m_8791_(this.machineId);
            if (machine instanceof MachineEntity machineEntity
                    && (machineEntity.getStage() == MachineEntity.IDLE_ON
                    && machineEntity.isOwner(player)))
            {
                ModNetwork.openMenu(serverPlayer, machineEntity.m_19879_(), 0);
                return InteractionResult.CONSUME;
            }
        }

        return InteractionResult.PASS;
    }

    /**
     * Only a stack of Items.f_42589_ holding Potions.f_43599_ counts, and only below 100 thirst,
     * so the item is not wasted. Thirst rises by 35, clamped, so 80 becomes 100. Unless f_35937_
     * is set, the stack loses one item and an Items.f_42590_ stack is handed back, going to
     * m_36176_ when the inventory is full.
     */
    private boolean tryGiveWater(ServerPlayer player, ItemStack stack)
    {
        if (!stack.m_150930_(Items.f_42589_) || PotionUtils.m_43579_(stack) != Potions.f_43599_ || this.getThirst() >= 100)
        {
            return false;
        }

        this.setThirst(this.getThirst() + 35);
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11911_, SoundSource.NEUTRAL, 0.9F, 1.15F);
        this.requestDialogue(DialogueCategory.WATERED);
        if (!player.m_150110_().f_35937_)
        {
            stack.m_41774_(1);
            ItemStack bottle = new ItemStack(Items.f_42590_);
            if (!player.m_150109_().m_36054_(bottle))
            {
                player.m_36176_(bottle, false);
            }
        }
        player.m_5661_(Component.m_237115_("message.femboy_adventure.gave_water"), true);
        return true;
    }

    /**
     * Any item with m_41473_ properties raises hunger by max(8, 6 × its m_38744_ value) and heals
     * max(2, that value). A value of 4 gives +24 hunger and 4 healing; a value of 1 gives +8 and
     * 2. Refused at 100 hunger.
     */
    private boolean tryGiveFood(ServerPlayer player, ItemStack stack)
    {
        if (!stack.m_41614_() || this.getHunger() >= 100)
        {
            return false;
        }
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food == null)
        {
            return false;
        }

        this.setHunger(this.getHunger() + Math.max(8, food.m_38744_() * 6));
        this.m_5634_(Math.max(2.0F, food.m_38744_()));
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11912_, SoundSource.NEUTRAL, 0.9F, 1.05F);
        this.requestDialogue(DialogueCategory.FED);
        if (!player.m_150110_().f_35937_)
        {
            stack.m_41774_(1);
        }
        player.m_5661_(Component.m_237115_("message.femboy_adventure.gave_food"), true);
        return true;
    }

    /**
     * A click on the backpack opens it only for the owner on the server, but any click in that
     * zone is consumed, so no one else gets the normal interaction through it. Under the sleep
     * order, backpack clicks fall through.
     */
    @Override
    public InteractionResult m_7111_(Player player, Vec3 hitVec, InteractionHand hand)
    {
        if (this.getOrder() != ORDER_SLEEP && this.isAdventureStarted() && this.hasBackpack() && this.isBackpackHit(player, hitVec))
        {
            if (!this.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer && this.isOwner(player))
            {
                this.openBackpack(serverPlayer);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_7111_(player, hitVec, hand);
    }

    public boolean hasBackpack()
    {
        return this.f_19804_.m_135370_(HAS_BACKPACK);
    }

    public int getOrder()
    {
        return this.f_19804_.m_135370_(ORDER);
    }

    /**
     * True only while a sit or sleep order targets exactly this position.
     */
    public boolean isSittingAt(BlockPos pos)
    {
        return (this.getOrder() == ORDER_SIT || this.getOrder() == ORDER_SLEEP) && pos.equals(this.furnitureTarget);
    }

    public int getHunger()
    {
        return this.f_19804_.m_135370_(HUNGER);
    }

    public int getThirst()
    {
        return this.f_19804_.m_135370_(THIRST);
    }

    public int getSelectedMineral()
    {
        return this.f_19804_.m_135370_(MINERAL);
    }

    /**
     * Returns a copy, so callers cannot change her tool.
     */
    public ItemStack getAssignedTool()
    {
        return this.assignedTool.m_41777_();
    }

    /**
     * Any empty stack is replaced by the shared empty constant, then the main-hand copy is
     * updated.
     */
    private void setAssignedTool(ItemStack stack)
    {
        this.assignedTool = stack.m_41619_() ? ItemStack.f_41583_ : stack;
        this.syncAssignedTool();
    }

    /**
     * The slot gets a copy, which is why every change to assignedTool has to call this again.
     */
    private void syncAssignedTool()
    {
        this.m_8061_(EquipmentSlot.MAINHAND, this.assignedTool.m_41619_() ? ItemStack.f_41583_ : this.assignedTool.m_41777_());
    }

    /**
     * The warnings re-arm only when the value rises; feeding from 12 to 36, for example, lets both
     * hunger alerts fire again later. A drop or an unchanged value leaves them as they are.
     */
    private void setHunger(int value)
    {
        int previous = this.getHunger();
        int next = Mth.m_14045_(value, 0, 100);
        this.f_19804_.m_135381_(HUNGER, next);
        if (next > previous)
        {
            this.hungerDeathWarningSent = false;
            this.hungerCriticalWarningSent = false;
        }
    }

    private void setThirst(int value)
    {
        int previous = this.getThirst();
        int next = Mth.m_14045_(value, 0, 100);
        this.f_19804_.m_135381_(THIRST, next);
        if (next > previous)
        {
            this.thirstDeathWarningSent = false;
            this.thirstCriticalWarningSent = false;
        }
    }

    /**
     * Sends only when a value or the style flag changed, or on every 80th tick as a refresh.
     */
    private void syncNeedsHud(ServerPlayer player)
    {
        int hunger = this.getHunger();
        int thirst = this.getThirst();
        boolean welmerenStyle = this.isWelmerenStyle();
        if (hunger == this.lastSyncedHunger && thirst == this.lastSyncedThirst
                && welmerenStyle == this.lastSyncedWelmerenStyle && this.f_19797_ % 80 != 0)
        {
            return;
        }

        this.lastSyncedHunger = hunger;
        this.lastSyncedThirst = thirst;
        this.lastSyncedWelmerenStyle = welmerenStyle;
        ModNetwork.sendNeedsStatus(player, hunger, thirst, welmerenStyle);
    }

    /**
     * Checks owner, adventure and range; the follow order just cancels, announcing it and dropping
     * the tool. Work orders need the backpack. The current order is reset first, returning its
     * tool to the owner's inventory, then the matching tool is taken. If none fits, the order
     * stays at follow and false is returned. Sit, sleep and stay take no tool.
     */
    public boolean assignOrder(ServerPlayer player, int order, int mineral)
    {
        if (!this.isOwner(player) || !this.isAdventureStarted() || order < ORDER_FOLLOW || order > ORDER_STAY)
        {
            return false;
        }
        if (order == ORDER_FOLLOW)
        {
            this.cancelOrder(player, true);
            return true;
        }
        if ((order == ORDER_MINE || order == ORDER_CHOP || order == ORDER_FARM) && !this.hasBackpack())
        {
            player.m_5661_(Component.m_237115_("message.femboy_adventure.order_need_backpack"), false);
            return false;
        }

        this.resetOrder(player, false, false);
        ItemStack requestedTool = ItemStack.f_41583_;
        if (order == ORDER_MINE)
        {
            requestedTool = this.takeTool(player, PickaxeItem.class, mineral);
        }
        else if (order == ORDER_CHOP)
        {
            requestedTool = this.takeTool(player, AxeItem.class, mineral);
        }
        else if (order == ORDER_FARM)
        {
            requestedTool = this.takeTool(player, HoeItem.class, mineral);
        }
        else if (order == ORDER_COMBAT)
        {
            requestedTool = this.takeTool(player, SwordItem.class, mineral);
        }
        // Orders 1 to 4 need a tool. Mining has its own message because the pickaxe's level also
        // matters.
        if (order >= ORDER_MINE && order <= ORDER_COMBAT && requestedTool.m_41619_())
        {
            this.requestDialogue(DialogueCategory.WRONG_TOOL);
            player.m_5661_(Component.m_237115_(order == ORDER_MINE ? "message.femboy_adventure.order_wrong_pickaxe" : "message.femboy_adventure.order_need_tool"), false);
            return false;
        }

        this.setAssignedTool(requestedTool);
        this.f_19804_.m_135381_(ORDER, order);
        // On success the mineral is stored for every order, clamped to 0..7.
        this.f_19804_.m_135381_(MINERAL, Mth.m_14045_(mineral, MINERAL_COAL, MINERAL_EMERALD));
        this.workTarget = null;
        this.workApproachTarget = null;
        this.selectedTreeLogs = List.of();
        this.workFallbackActive = false;
        this.furnitureTarget = null;
        this.orderedCombatTarget = null;
        this.ownerAssistedCombatTarget = null;
        this.avoidCombatTarget = null;
        this.avoidCombatTargetTicks = 0;
        this.combatStuckTicks = 0;
        this.lastCombatDistanceSqr = Double.MAX_VALUE;
        this.workCooldown = 0;
        this.targetSearchCooldown = 0;
        this.workStuckTicks = 0;
        this.lastWorkApproachDistanceSqr = Double.MAX_VALUE;
        this.setSitting(false);
        player.m_5661_(Component.m_237115_("message.femboy_adventure.order_started"), true);
        return true;
    }

    /**
     * Takes the first inventory stack whose item is of the requested class and, for pickaxes,
     * whose level from m_43314_().m_6604_() reaches requiredPickaxeLevel. The slot is emptied and
     * a copy returned; the empty stack means none was found.
     */
    private ItemStack takeTool(ServerPlayer player, Class<?> type, int mineral)
    {
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++)
        {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (!stack.m_41619_()
                    && type.isInstance(stack.m_41720_())
                    && (!(stack.m_41720_() instanceof PickaxeItem pickaxe)
                    || pickaxe.m_43314_().m_6604_() >= requiredPickaxeLevel(mineral)))
            {
                ItemStack requested = stack.m_41777_();
                player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
                return requested;
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * Coal needs level 0; iron, copper and lapis need 1; gold, redstone, diamond and emerald need
     * 2.
     */
    private static int requiredPickaxeLevel(int mineral)
    {
        return switch (mineral)
        {
            case MINERAL_IRON, MINERAL_COPPER, MINERAL_LAPIS -> 1;
            case MINERAL_GOLD, MINERAL_REDSTONE, MINERAL_DIAMOND, MINERAL_EMERALD -> 2;
            default -> 0;
        };
    }

    /**
     * Owner only. The tool is thrown to the ground in front of her instead of going back into the
     * inventory.
     */
    public void cancelOrder(ServerPlayer player, boolean announceCancel)
    {
        if (!this.isOwner(player))
        {
            return;
        }
        this.resetOrder(player, announceCancel, true);
    }

    /**
     * Clears every per-order field, returns the tool, and sets the order to follow. With dropTool
     * the tool is thrown in front of her; otherwise it goes to the owner.
     */
    private void resetOrder(ServerPlayer player, boolean announceCancel, boolean dropTool)
    {
        this.returnAssignedTool(player, dropTool);
        this.f_19804_.m_135381_(ORDER, ORDER_FOLLOW);
        this.workTarget = null;
        this.workApproachTarget = null;
        this.selectedTreeLogs = List.of();
        this.workFallbackActive = false;
        this.furnitureTarget = null;
        this.orderedCombatTarget = null;
        this.ownerAssistedCombatTarget = null;
        this.avoidCombatTarget = null;
        this.avoidCombatTargetTicks = 0;
        this.combatStuckTicks = 0;
        this.lastCombatDistanceSqr = Double.MAX_VALUE;
        this.workCooldown = 0;
        this.targetSearchCooldown = 0;
        this.workStuckTicks = 0;
        this.workWindupTicks = 0;
        this.avoidWorkTarget = null;
        this.avoidWorkTargetTicks = 0;
        this.lastWorkApproachDistanceSqr = Double.MAX_VALUE;
        this.setSitting(false);
        this.f_21344_.m_26573_();
        this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        if (announceCancel)
        {
            this.requestDialogue(DialogueCategory.CANCEL_ORDER);
            player.m_5661_(Component.m_237115_("message.femboy_adventure.order_cancelled"), true);
        }
    }

    /**
     * Does nothing without a tool. A physical drop spawns the item 0.75 blocks ahead of her at
     * height +1, thrown forward and up at 0.18. Otherwise the tool goes into the owner's
     * inventory, or to the owner's m_36176_ when the inventory is full.
     */
    private void returnAssignedTool(ServerPlayer player, boolean dropPhysically)
    {
        if (this.assignedTool.m_41619_())
        {
            return;
        }
        ItemStack returned = this.assignedTool.m_41777_();
        this.setAssignedTool(ItemStack.f_41583_);
        if (dropPhysically && !this.m_9236_().f_46443_)
        {
            Vec3 look = Vec3.m_82498_(0.0F, this.m_146908_()).m_82541_();
            ItemEntity entity = new ItemEntity(this.m_9236_(),
                    this.m_20185_() + look.f_82479_ * 0.75D,
                    this.m_20186_() + 1.0D,
                    this.m_20189_() + look.f_82481_ * 0.75D,
                    returned);
            entity.m_20334_(look.f_82479_ * 0.18D, 0.18D, look.f_82481_ * 0.18D);
            entity.m_32010_(10);
            this.m_9236_().m_7967_(entity);
            return;
        }
        if (!player.m_150109_().m_36054_(returned))
        {
            player.m_36176_(returned, false);
        }
    }

    /**
     * The dialogue category follows the message key: backpack full and tool broken have their own
     * categories, and any other key, including the missing-backpack one, uses WRONG_TOOL. The
     * order is reset without dropping the tool.
     */
    private void stopOrderWithMessage(ServerPlayer player, String key)
    {
        DialogueCategory category = "message.femboy_adventure.backpack_full".equals(key)
                ? DialogueCategory.BACKPACK_FULL
                : "message.femboy_adventure.order_tool_broken".equals(key)
                ? DialogueCategory.TOOL_BROKEN
                : DialogueCategory.WRONG_TOOL;
        this.requestDialogue(category);
        this.resetOrder(player, false, false);
        player.m_5661_(Component.m_237115_(key), true);
    }

    /**
     * Owner only, and only under the combat order. The target must be a living entity other than
     * her, the owner, or an entity of either companion class. The avoid list is cleared, so a
     * target she gave up on can be ordered again.
     */
    public void setOrderedCombatTarget(ServerPlayer player, Entity target)
    {
        if (!this.isOwner(player) || this.getOrder() != ORDER_COMBAT || target == this || target == player || !(target instanceof LivingEntity))
        {
            return;
        }
        if (target instanceof FemboyEntity || target instanceof HorrorFemboyEntity)
        {
            return;
        }
        this.orderedCombatTarget = target.m_20148_();
        this.ownerAssistedCombatTarget = target.m_20148_();
        this.avoidCombatTarget = null;
        this.avoidCombatTargetTicks = 0;
        this.combatStuckTicks = 0;
        this.lastCombatDistanceSqr = Double.MAX_VALUE;
        this.requestDialogue(DialogueCategory.COMBAT_OWNER_ATTACK, 100);
    }

    /**
     * True only when she sits on a bed under the sleep order.
     */
    public boolean isReadyForOwnerSleep()
    {
        return this.getOrder() == ORDER_SLEEP
                && this.isSitting()
                && this.furnitureTarget != null
                && this.isWantedFurniture(this.furnitureTarget, DecorBlock.Kind.BED);
    }

    /**
     * Always marks the backpack as owned; the dialogue and sound play only when the backpack is
     * newly worn.
     */
    public void equipBackpack()
    {
        this.f_19804_.m_135381_(OWNED_COSMETICS, this.getOwnedCosmetics() | BACKPACK_OWNED_BIT);

        if (this.hasBackpack())
        {
            return;
        }

        this.f_19804_.m_135381_(HAS_BACKPACK, true);
        this.requestDialogue(DialogueCategory.BACKPACK_BOUGHT);
        this.m_5496_(ModSounds.BACKPACK_EQUIP.get(), 1.15F, 1.0F);
    }

    public boolean ownsBackpack()
    {
        return this.hasBackpack() || (this.getOwnedCosmetics() & BACKPACK_OWNED_BIT) != 0;
    }

    /**
     * Puts a backpack bought earlier back on without a purchase; succeeds quietly if it is already
     * worn.
     */
    public CosmeticActionResult equipOwnedBackpack(ServerPlayer player)
    {
        if (!this.isOwner(player) || !this.isAdventureStarted() || !this.ownsBackpack())
        {
            return CosmeticActionResult.NOT_ALLOWED;
        }
        if (!this.hasBackpack())
        {
            this.f_19804_.m_135381_(HAS_BACKPACK, true);
            this.m_5496_(ModSounds.BACKPACK_EQUIP.get(), 1.15F, 1.0F);
        }
        return CosmeticActionResult.SUCCESS;
    }

    /**
     * Takes the backpack off and drops every stored item into the world. Ownership remains, so
     * equipOwnedBackpack can put it back on.
     */
    public CosmeticActionResult unequipBackpack(ServerPlayer player)
    {
        if (!this.isOwner(player) || !this.isAdventureStarted() || !this.hasBackpack())
        {
            return CosmeticActionResult.NOT_ALLOWED;
        }

        this.f_19804_.m_135381_(HAS_BACKPACK, false);
        for (int slot = 0; slot < this.backpackInventory.m_6643_(); slot++)
        {
            ItemStack stack = this.backpackInventory.m_8020_(slot);
            if (!stack.m_41619_())
            {
                this.m_19983_(stack.m_41777_());
                this.backpackInventory.m_6836_(slot, ItemStack.f_41583_);
            }
        }
        this.m_5496_(ModSounds.BACKPACK_EQUIP.get(), 1.0F, 0.85F);
        return CosmeticActionResult.SUCCESS;
    }

    /**
     * Tests the hit vector against a box on her back. right is forward turned a quarter turn
     * around the vertical axis. The hit must be within 0.6 sideways, not in front (depth 0 or
     * less), and between 0.3 and 1.9 high. Facing (0, 0, 1), a hit at (0.2, 1.0, -0.3) gives side
     * -0.2 and depth -0.3, so it counts.
     */
    private boolean isBackpackHit(Player player, Vec3 hitVec)
    {
        Vec3 forward = Vec3.m_82498_(0.0F, this.m_146908_());
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        Vec3 fromCenter = new Vec3(hitVec.f_82479_, 0.0D, hitVec.f_82481_);
        double side = fromCenter.m_82526_(right);
        double depth = fromCenter.m_82526_(forward);
        return Math.abs(side) <= 0.60D && depth <= 0.0D && hitVec.f_82480_ >= 0.30D && hitVec.f_82480_ <= 1.90D;
    }

    /**
     * The menu works on backpackInventory directly, so changes made in it are her real contents.
     */
    private void openBackpack(ServerPlayer player)
    {
        this.requestDialogue(DialogueCategory.BACKPACK_OPEN);
        player.m_5893_(new SimpleMenuProvider(
                (containerId, inventory, openedPlayer) -> ChestMenu.m_39237_(containerId, inventory, this.backpackInventory),
                Component.m_237115_("container.femboy_adventure.backpack")
        ));
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.BACKPACK_OPEN.get(), SoundSource.NEUTRAL, 1.15F, 1.0F);
    }

    public void setDyeColor(DyeColor color)
    {
        this.f_19804_.m_135381_(DYE_COLOR, color.m_41060_());
    }

    public DyeColor getDyeColor()
    {
        return DyeColor.m_41053_(this.f_19804_.m_135370_(DYE_COLOR));
    }

    /**
     * Returns the raw slot value, which can be the style id 16 instead of a dye id.
     */
    public int getVisualStyleId()
    {
        return this.f_19804_.m_135370_(DYE_COLOR);
    }

    public void setWelmerenStyle()
    {
        this.f_19804_.m_135381_(DYE_COLOR, WELMEREN_STYLE_ID);
    }

    public boolean isWelmerenStyle()
    {
        return this.f_19804_.m_135370_(DYE_COLOR) == WELMEREN_STYLE_ID;
    }

    /**
     * Ends the waiting state: clears the machine link and walk-out countdown, sets m_20242_ back
     * to false, and sets health to m_21233_().
     */
    public void startAdventure()
    {
        this.f_19804_.m_135381_(ADVENTURE_STARTED, true);
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        this.exitTicks = 0;
        this.machineId = null;
        this.m_20242_(false);
        this.m_21153_(this.m_21233_());
        this.f_21344_.m_26573_();
    }

    public int getOwnerTreatment()
    {
        return this.ownerTreatment;
    }

    /**
     * Marks the prompt as shown so the tick does not repeat it; the interaction handler can still
     * call this again while the choice is unset.
     */
    public void promptOwnerTreatment(ServerPlayer player)
    {
        if (!this.isOwner(player) || !this.isAdventureStarted() || this.ownerTreatment != OWNER_TREATMENT_UNSET)
        {
            return;
        }
        this.ownerTreatmentPrompted = true;
        this.requestDialogue(DialogueCategory.OWNER_TITLE_QUESTION, 240);
        ModNetwork.openOwnerTreatmentMenu(player, this);
    }

    /**
     * Accepts a value from 1 to 3 once; later calls fail. PAPI and MAMI also request the title
     * dialogue, and every choice requests the first-appearance one.
     */
    public boolean setOwnerTreatment(ServerPlayer player, int treatment)
    {
        if (!this.isOwner(player) || !this.isAdventureStarted() || this.ownerTreatment != OWNER_TREATMENT_UNSET)
        {
            return false;
        }
        if (treatment < OWNER_TREATMENT_PAPI || treatment > OWNER_TREATMENT_NEUTRAL)
        {
            return false;
        }
        this.ownerTreatment = treatment;
        this.ownerTreatmentPrompted = true;
        if (treatment == OWNER_TREATMENT_PAPI || treatment == OWNER_TREATMENT_MAMI)
        {
            this.requestDialogue(DialogueCategory.OWNER_TITLE_SELECTED, 280);
        }
        this.requestDialogue(DialogueCategory.FIRST_APPEARANCE, 500);
        return true;
    }

    public boolean isAdventureStarted()
    {
        return this.f_19804_.m_135370_(ADVENTURE_STARTED);
    }

    /**
     * Piano sitting counts as sitting.
     */
    public boolean isSitting()
    {
        return this.f_19804_.m_135370_(SITTING) || this.isPianoSitting();
    }

    public boolean isPianoSitting()
    {
        return this.f_19804_.m_135370_(PIANO_SITTING);
    }

    public int getPatTicks()
    {
        return this.f_19804_.m_135370_(PAT_TICKS);
    }

    public int getOwnedCosmetics()
    {
        return this.f_19804_.m_135370_(OWNED_COSMETICS);
    }

    public CosmeticType getEquippedCosmetic()
    {
        return CosmeticType.byId(this.f_19804_.m_135370_(EQUIPPED_COSMETIC));
    }

    /**
     * NONE is never owned; every other type is owned when its ownership bit is set.
     */
    public boolean ownsCosmetic(CosmeticType type)
    {
        return type != CosmeticType.NONE && (this.getOwnedCosmetics() & type.ownershipBit()) != 0;
    }

    /**
     * Unless f_35937_ is set for the player, the price in currency items is checked and then
     * taken. A purchase adds the ownership bit and equips the cosmetic at once.
     */
    public CosmeticActionResult buyCosmetic(ServerPlayer player, CosmeticType type)
    {
        if (!this.isOwner(player) || !this.isAdventureStarted() || type == CosmeticType.NONE)
        {
            return CosmeticActionResult.NOT_ALLOWED;
        }
        if (this.ownsCosmetic(type))
        {
            return CosmeticActionResult.ALREADY_OWNED;
        }
        if (!player.m_150110_().f_35937_ && this.countCurrency(player) < type.price())
        {
            return CosmeticActionResult.NOT_ENOUGH_CURRENCY;
        }
        if (!player.m_150110_().f_35937_)
        {
            this.consumeCurrency(player, type.price());
        }
        this.f_19804_.m_135381_(OWNED_COSMETICS, this.getOwnedCosmetics() | type.ownershipBit());
        this.f_19804_.m_135381_(EQUIPPED_COSMETIC, type.id());
        this.requestDialogue(DialogueCategory.COSMETIC);
        this.m_5496_(ModSounds.COSMETIC_EQUIP.get(), 1.1F, 1.05F);
        return CosmeticActionResult.SUCCESS;
    }

    public CosmeticActionResult equipCosmetic(ServerPlayer player, CosmeticType type)
    {
        if (!this.isOwner(player) || !this.isAdventureStarted() || type == CosmeticType.NONE)
        {
            return CosmeticActionResult.NOT_ALLOWED;
        }
        if (!this.ownsCosmetic(type))
        {
            return CosmeticActionResult.NOT_OWNED;
        }
        this.f_19804_.m_135381_(EQUIPPED_COSMETIC, type.id());
        this.requestDialogue(DialogueCategory.COSMETIC);
        this.m_5496_(ModSounds.COSMETIC_EQUIP.get(), 1.1F, 1.05F);
        return CosmeticActionResult.SUCCESS;
    }

    public CosmeticActionResult unequipCosmetic(ServerPlayer player)
    {
        if (!this.isOwner(player) || !this.isAdventureStarted())
        {
            return CosmeticActionResult.NOT_ALLOWED;
        }
        this.f_19804_.m_135381_(EQUIPPED_COSMETIC, CosmeticType.NONE.id());
        this.requestDialogue(DialogueCategory.COSMETIC);
        this.m_5496_(ModSounds.COSMETIC_EQUIP.get(), 0.95F, 0.86F);
        return CosmeticActionResult.SUCCESS;
    }

    /**
     * Sums all stacks of ModItems.MINERAL_FEMBOY in the player's inventory.
     */
    public int countCurrency(Player player)
    {
        int total = 0;

        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++)
        {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack.m_150930_(ModItems.MINERAL_FEMBOY.get()))
            {
                total += stack.m_41613_();
            }
        }

        return total;
    }

    /**
     * Negative prices fail. With f_35937_ set it succeeds without taking anything, and a price of
     * 0 always succeeds for the owner.
     */
    public boolean spendCurrency(Player player, int price)
    {
        if (!this.isOwner(player) || price < 0)
        {
            return false;
        }
        if (player.m_150110_().f_35937_)
        {
            return true;
        }
        if (this.countCurrency(player) < price)
        {
            return false;
        }
        this.consumeCurrency(player, price);
        return true;
    }

    public boolean isOwnedBy(Player player)
    {
        return this.isOwner(player);
    }

    /**
     * The caller supplies the exact seat pose; the call is ignored before the adventure. Plain
     * sitting is cleared so that only the piano flag holds her.
     */
    public void startPianoPerformance(BlockPos pianoPos, double x, double y, double z, float yaw)
    {
        if (!this.isAdventureStarted())
        {
            return;
        }
        this.pianoPos = pianoPos.m_7949_();
        this.f_19804_.m_135381_(SITTING, false);
        this.f_19804_.m_135381_(PIANO_SITTING, true);
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        this.f_19804_.m_135381_(PAT_TICKS, 0);
        this.f_21344_.m_26573_();
        this.m_7678_(x, y, z, yaw, 0.0F);
        this.m_146922_(yaw);
        this.m_5616_(yaw);
        this.m_5618_(yaw);
        this.m_20256_(Vec3.f_82478_);
        this.requestDialogue(DialogueCategory.PIANO);
    }

    /**
     * A null position stops any performance; a given position stops it only if it matches her
     * piano.
     */
    public void stopPianoPerformance(@Nullable BlockPos pianoPos)
    {
        if (!this.isPianoSitting())
        {
            return;
        }
        if (pianoPos != null && this.pianoPos != null && !this.pianoPos.equals(pianoPos))
        {
            return;
        }

        this.pianoPos = null;
        this.f_19804_.m_135381_(PIANO_SITTING, false);
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        this.f_21344_.m_26573_();
        this.requestDialogue(DialogueCategory.PIANO_STOP, 120);
    }

    /**
     * Takes from inventory slots in order until the price is paid. Callers check countCurrency
     * first, so this does not report a shortfall.
     */
    private void consumeCurrency(Player player, int price)
    {
        int remaining = price;

        for (int slot = 0; slot < player.m_150109_().m_6643_() && remaining > 0; slot++)
        {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (!stack.m_150930_(ModItems.MINERAL_FEMBOY.get()))
            {
                continue;
            }

            int take = Math.min(stack.m_41613_(), remaining);
            stack.m_41774_(take);
            remaining -= take;
        }
    }

    /**
     * False while ownerId is unset.
     */
    public boolean isOwner(Player player)
    {
        return this.ownerId != null && this.ownerId.equals(player.m_20148_());
    }

    /**
     * Sitting down clears piano sitting. Both directions reset the movement flags, pat ticks and
     * path, and sitting down also zeroes horizontal velocity while keeping the vertical part.
     */
    private void setSitting(boolean sitting)
    {
        boolean changed = this.f_19804_.m_135370_(SITTING) != sitting;
        if (sitting)
        {
            this.pianoPos = null;
            this.f_19804_.m_135381_(PIANO_SITTING, false);
        }
        this.f_19804_.m_135381_(SITTING, sitting);
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        this.f_19804_.m_135381_(PAT_TICKS, 0);
        this.f_21344_.m_26573_();
        if (sitting)
        {
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        }
    }

    /**
     * Each pat sets the 9-tick pat timer and counts toward 100; the hundredth pat gives the
     * whistle, once. Progress is sent on every pat, including after the reward.
     */
    private void playPat(ServerPlayer player)
    {
        this.f_19804_.m_135381_(PAT_TICKS, 9);
        this.triggerAnim("pat", "pat");
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PAT.get(), SoundSource.NEUTRAL, 1.0F, 0.96F + this.f_19796_.m_188501_() * 0.08F);
        this.requestDialogue(DialogueCategory.PAT, 30);

        if (!this.whistleGranted)
        {
            this.patCount = Math.min(100, this.patCount + 1);
            if (this.patCount >= 100)
            {
                this.whistleGranted = true;
                this.giveWhistle(player);
            }
        }
        ModNetwork.sendPatProgress(player, this.patCount, this.isWelmerenStyle(), this.whistleGranted);
    }

    /**
     * The whistle's tag carries both the owner's UUID and hers, linking it to this pair.
     */
    private void giveWhistle(ServerPlayer player)
    {
        ItemStack whistle = new ItemStack(ModItems.FEMBOY_WHISTLE.get());
        whistle.m_41784_().m_128362_("FemboyOwner", player.m_20148_());
        whistle.m_41784_().m_128362_("LinkedFemboy", this.m_20148_());

        if (!player.m_150109_().m_36054_(whistle))
        {
            player.m_36176_(whistle, false);
        }
        this.requestDialogue(DialogueCategory.PAT_REWARD);

        player.m_5661_(Component.m_237115_("message.femboy_adventure.whistle_reward"), false);
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.REWARD.get(), SoundSource.NEUTRAL, 1.25F, 1.0F);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state)
    {
    }

    /**
     * Damage is passed on only during the combat order and only from a source whose m_7639_ entity
     * is an Enemy; everything else is refused.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount)
    {
        if (this.isAdventureStarted() && this.getOrder() == ORDER_COMBAT && source.m_7639_() instanceof Enemy)
        {
            return super.m_6469_(source, amount);
        }
        return false;
    }

    /**
     * Mirrors the damage filter, returning true in every case where m_6469_ refuses.
     */
    @Override
    public boolean m_6673_(DamageSource source)
    {
        return !this.isAdventureStarted()
                || this.getOrder() != ORDER_COMBAT
                || !(source.m_7639_() instanceof Enemy);
    }

    @Override
    protected void m_7324_(Entity entity)
    {
    }

    @Override
    public boolean m_6785_(double distance)
    {
        return false;
    }

    @Override
    public boolean m_6094_()
    {
        return false;
    }

    /**
     * Looks the owner up only in her own level, so the result is null when the owner is anywhere
     * else.
     */
    @Nullable
    private Player ownerPlayer()
    {
        return this.ownerId == null ? null : this.m_9236_().m_46003_(this.ownerId);
    }

    public void setMachineId(UUID machineId)
    {
        this.machineId = machineId;
    }

    public void setOwnerId(UUID ownerId)
    {
        this.ownerId = ownerId;
    }

    /**
     * Recalls her next to the owner. The preferred spot is 1.7 blocks behind and 0.8 blocks to the
     * side of the owner's flattened look; looking along (0, 0, 1) gives the owner's position plus
     * (-0.8, 0, -1.7). findRecallTarget then picks a standing spot near it. The teleport falls
     * back to the owner's exact position, and afterwards the order is reset with the tool dropped,
     * sitting and piano end, and her position is recorded.
     */
    public boolean callTo(ServerPlayer player)
    {
        if (!this.isOwner(player))
        {
            return false;
        }

        Vec3 look = player.m_20154_();
        Vec3 flatLook = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        // Looking straight up or down leaves no horizontal direction, so +Z is used instead.
        if (flatLook.m_82556_() < 0.001D)
        {
            flatLook = new Vec3(0.0D, 0.0D, 1.0D);
        }

        Vec3 forward = flatLook.m_82541_();
        Vec3 side = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        Vec3 preferredTarget = player.m_20182_()
                .m_82546_(forward.m_82490_(1.70D))
                .m_82549_(side.m_82490_(0.80D));
        Vec3 finalTarget = this.findRecallTarget(player, preferredTarget);

        boolean moved = this.m_264318_(player.m_284548_(), finalTarget.f_82479_, finalTarget.f_82480_, finalTarget.f_82481_, Collections.emptySet(), player.m_146908_(), 0.0F);
        // A second attempt at the owner's own position, unless that was already the target.
        if (!moved && !finalTarget.equals(player.m_20182_()))
        {
            moved = this.m_264318_(player.m_284548_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), Collections.emptySet(), player.m_146908_(), 0.0F);
        }
        if (!moved)
        {
            return false;
        }
        // Across dimensions the game moves a copy of her and removes this entity, so the copy,
        // which holds her tool, takes the rest of the recall.
        if (this.m_213877_() && player.m_284548_().m_8791_(this.m_20148_()) instanceof FemboyEntity copy)
        {
            return copy.callTo(player);
        }

        // The tool is dropped at her new position next to the owner.
        this.resetOrder(player, false, true);
        this.setSitting(false);
        this.stopPianoPerformance(null);
        this.m_20242_(false);
        this.m_20256_(Vec3.f_82478_);
        this.f_21344_.m_26573_();
        this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
        this.f_19804_.m_135381_(MOVING_FOLLOW, false);
        MachineSavedData.get(player.m_20194_().m_129783_())
                .trackFemboy(this.ownerId, this.m_20148_(), player.m_284548_().m_46472_(), this.m_20183_());
        ModNetwork.hidePatProgress(player);
        this.requestDialogue(DialogueCategory.WHISTLE);
        return true;
    }

    /**
     * Tries rings of radius 0 to 3 around the preferred block, each at Y offsets -1, 0 and 1,
     * testing only the border cells of each ring. The first spot that passes wins, so nearer rings
     * and lower offsets come first. If none passes, the owner's own position is used.
     */
    private Vec3 findRecallTarget(ServerPlayer player, Vec3 preferredTarget)
    {
        ServerLevel level = player.m_284548_();
        BlockPos origin = BlockPos.m_274446_(preferredTarget);
        for (int radius = 0; radius <= 3; radius++)
        {
            for (int y = -1; y <= 1; y++)
            {
                for (int dx = -radius; dx <= radius; dx++)
                {
                    for (int dz = -radius; dz <= radius; dz++)
                    {
                        if (radius > 0 && Math.abs(dx) != radius && Math.abs(dz) != radius)
                        {
                            continue;
                        }

                        BlockPos candidate = origin.m_7918_(dx, y, dz);
                        if (this.isSafeRecallPosition(level, candidate))
                        {
                            return Vec3.m_82539_(candidate);
                        }
                    }
                }
            }
        }
        return player.m_20182_();
    }

    /**
     * Feet and head need empty collision shapes and the block below a sturdy top face; fluids are
     * not checked.
     */
    private boolean isSafeRecallPosition(ServerLevel level, BlockPos pos)
    {
        BlockState feet = level.m_8055_(pos);
        BlockState head = level.m_8055_(pos.m_7494_());
        BlockState ground = level.m_8055_(pos.m_7495_());
        return feet.m_60812_(level, pos).m_83281_()
                && head.m_60812_(level, pos.m_7494_()).m_83281_()
                && ground.m_60783_(level, pos.m_7495_(), Direction.UP);
    }

    /**
     * Thin wrappers over FemboyDialogueManager; the second one passes a lifetime.
     */
    public void requestDialogue(DialogueCategory category)
    {
        FemboyDialogueManager.request(this, category);
    }

    public void requestDialogue(DialogueCategory category, int lifetime)
    {
        FemboyDialogueManager.request(this, category, lifetime);
    }

    /**
     * Lets the owner earn the whistle again, starting from zero pats.
     */
    public void resetWhistleReward(ServerPlayer player)
    {
        if (!this.isOwner(player))
        {
            return;
        }

        this.patCount = 0;
        this.whistleGranted = false;
    }

    /**
     * Saves owner, machine, look, needs, warnings, order, cosmetics, backpack and tool. Piano
     * state, targets, avoid lists and cooldowns are not saved and start fresh after a load.
     */
    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);

        if (this.ownerId != null)
        {
            tag.m_128362_("Owner", this.ownerId);
        }

        if (this.machineId != null)
        {
            tag.m_128362_("Machine", this.machineId);
        }

        tag.m_128405_("DyeColor", this.f_19804_.m_135370_(DYE_COLOR));
        tag.m_128379_("AdventureStarted", this.isAdventureStarted());
        tag.m_128405_("ExitTicks", this.exitTicks);
        tag.m_128379_("Sitting", this.f_19804_.m_135370_(SITTING));
        tag.m_128405_("PatCount", this.patCount);
        tag.m_128379_("WhistleGranted", this.whistleGranted);
        tag.m_128405_("OwnedCosmetics", this.getOwnedCosmetics());
        tag.m_128405_("EquippedCosmetic", this.getEquippedCosmetic().id());
        tag.m_128379_("HasBackpack", this.hasBackpack());
        tag.m_128365_("BackpackItems", this.backpackInventory.m_7927_());
        tag.m_128405_("Order", this.getOrder());
        tag.m_128405_("Hunger", this.getHunger());
        tag.m_128405_("Thirst", this.getThirst());
        tag.m_128405_("HungerNeedTicks", this.hungerNeedTicks);
        tag.m_128405_("ThirstNeedTicks", this.thirstNeedTicks);
        tag.m_128379_("HungerDeathWarningSent", this.hungerDeathWarningSent);
        tag.m_128379_("ThirstDeathWarningSent", this.thirstDeathWarningSent);
        tag.m_128379_("HungerCriticalWarningSent", this.hungerCriticalWarningSent);
        tag.m_128379_("ThirstCriticalWarningSent", this.thirstCriticalWarningSent);
        tag.m_128405_("SelectedMineral", this.getSelectedMineral());
        tag.m_128405_("OwnerTreatment", this.ownerTreatment);
        if (!this.assignedTool.m_41619_())
        {
            // The tool is saved only when present; loading treats a missing entry as no tool.
            tag.m_128365_("AssignedTool", this.assignedTool.m_41739_(new CompoundTag()));
        }
    }

    /**
     * Reads back what the save wrote, clamping numbers into range and clearing state that only
     * makes sense within a session.
     */
    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);

        if (tag.m_128403_("Owner"))
        {
            this.ownerId = tag.m_128342_("Owner");
        }

        if (tag.m_128403_("Machine"))
        {
            this.machineId = tag.m_128342_("Machine");
        }

        this.f_19804_.m_135381_(DYE_COLOR, tag.m_128451_("DyeColor"));
        this.f_19804_.m_135381_(ADVENTURE_STARTED, tag.m_128471_("AdventureStarted"));
        this.exitTicks = tag.m_128451_("ExitTicks");
        this.f_19804_.m_135381_(SITTING, tag.m_128471_("Sitting"));
        // Piano sitting never survives a reload; plain sitting does.
        this.f_19804_.m_135381_(PIANO_SITTING, false);
        this.pianoPos = null;
        // Clamped to 0..100, and forced to 100 once the whistle has been granted.
        this.patCount = Math.max(0, Math.min(100, tag.m_128451_("PatCount")));
        this.whistleGranted = tag.m_128471_("WhistleGranted");
        if (this.whistleGranted)
        {
            this.patCount = 100;
        }
        int ownedCosmetics = tag.m_128451_("OwnedCosmetics");
        // A worn backpack also sets the ownership bit.
        if (tag.m_128471_("HasBackpack"))
        {
            ownedCosmetics |= BACKPACK_OWNED_BIT;
        }
        this.f_19804_.m_135381_(OWNED_COSMETICS, ownedCosmetics);
        CosmeticType equipped = CosmeticType.byId(tag.m_128451_("EquippedCosmetic"));
        // An equipped cosmetic that is not owned falls back to NONE; this check has to come after
        // the ownership value is written.
        this.f_19804_.m_135381_(EQUIPPED_COSMETIC, this.ownsCosmetic(equipped) ? equipped.id() : CosmeticType.NONE.id());
        this.f_19804_.m_135381_(HAS_BACKPACK, tag.m_128471_("HasBackpack"));
        // Tag type 9 is a list and 10 a compound; the backpack is read only when a list is
        // present.
        if (tag.m_128425_("BackpackItems", 9))
        {
            this.backpackInventory.m_7797_(tag.m_128437_("BackpackItems", 10));
        }
        this.f_19804_.m_135381_(ORDER, Mth.m_14045_(tag.m_128451_("Order"), ORDER_FOLLOW, ORDER_STAY));
        // Type 3 is int, and missing needs default to full. setHunger and setThirst can clear the
        // warning flags, so those flags are read after them.
        this.setHunger(tag.m_128425_("Hunger", 3) ? tag.m_128451_("Hunger") : 100);
        this.setThirst(tag.m_128425_("Thirst", 3) ? tag.m_128451_("Thirst") : 100);
        // A single NeedTicks value, when present, seeds both counters whenever their own keys are
        // missing. Both are then clamped below the rest interval: 0..239 for hunger and 0..179 for
        // thirst.
        int legacyNeedTicks = tag.m_128425_("NeedTicks", 3) ? tag.m_128451_("NeedTicks") : 0;
        this.hungerNeedTicks = Mth.m_14045_(tag.m_128425_("HungerNeedTicks", 3) ? tag.m_128451_("HungerNeedTicks") : legacyNeedTicks, 0, REST_HUNGER_INTERVAL - 1);
        this.thirstNeedTicks = Mth.m_14045_(tag.m_128425_("ThirstNeedTicks", 3) ? tag.m_128451_("ThirstNeedTicks") : legacyNeedTicks, 0, REST_THIRST_INTERVAL - 1);
        this.hungerDeathWarningSent = tag.m_128471_("HungerDeathWarningSent");
        this.thirstDeathWarningSent = tag.m_128471_("ThirstDeathWarningSent");
        this.hungerCriticalWarningSent = tag.m_128471_("HungerCriticalWarningSent");
        this.thirstCriticalWarningSent = tag.m_128471_("ThirstCriticalWarningSent");
        this.f_19804_.m_135381_(MINERAL, Mth.m_14045_(tag.m_128451_("SelectedMineral"), MINERAL_COAL, MINERAL_EMERALD));
        // Clamped to 0..3; a missing value means unset.
        this.ownerTreatment = tag.m_128425_("OwnerTreatment", 3) ? Mth.m_14045_(tag.m_128451_("OwnerTreatment"), OWNER_TREATMENT_UNSET, OWNER_TREATMENT_NEUTRAL) : OWNER_TREATMENT_UNSET;
        this.ownerTreatmentPrompted = false;
        // Reset so the next tick sends the HUD again.
        this.lastSyncedHunger = -1;
        this.lastSyncedThirst = -1;
        this.lastSyncedWelmerenStyle = false;
        this.setAssignedTool(tag.m_128425_("AssignedTool", 10) ? ItemStack.m_41712_(tag.m_128469_("AssignedTool")) : ItemStack.f_41583_);
        // Dialogue state and every transient target are cleared after loading.
        FemboyDialogueManager.reset(this);
        this.workTarget = null;
        this.workApproachTarget = null;
        this.selectedTreeLogs = List.of();
        this.workFallbackActive = false;
        this.furnitureTarget = null;
        this.orderedCombatTarget = null;
        this.targetSearchCooldown = 0;
        this.workStuckTicks = 0;
        this.lastWorkApproachDistanceSqr = Double.MAX_VALUE;
    }

    /**
     * The main controller picks loops through animationPredicate with a 6-tick transition. The pat
     * and action controllers return STOP from their predicates, so they only play an animation
     * started by triggerAnim with that controller and animation name.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
        controllers.add(new AnimationController<>(this, "main", 6, this::animationPredicate));
        controllers.add(new AnimationController<>(this, "pat", 1, state -> PlayState.STOP).triggerableAnim("pat", PAT));
        controllers.add(new AnimationController<>(this, "action", 1, state -> PlayState.STOP)
                .triggerableAnim("work", WORK)
                .triggerableAnim("attack", ATTACK));
    }

    /**
     * Priority order: the sleep pose when seated under the sleep order, then sitting, then run or
     * sprint while MOVING_FOLLOW is set after the adventure starts, and idle otherwise.
     */
    private PlayState animationPredicate(AnimationState<FemboyEntity> state)
    {
        if (this.getOrder() == ORDER_SLEEP && this.isSitting())
        {
            return state.setAndContinue(SLEEP);
        }
        if (this.isSitting())
        {
            return state.setAndContinue(SIT);
        }
        if (this.isAdventureStarted() && this.f_19804_.m_135370_(MOVING_FOLLOW))
        {
            if (this.f_19804_.m_135370_(SPRINTING_FOLLOW))
            {
                return state.setAndContinue(SPRINTING);
            }
            return state.setAndContinue(RUNNING);
        }
        return state.setAndContinue(IDLE);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return this.cache;
    }

    // Picks the nearest usable drop edge, scored by squared distance minus a bonus
    // for pointing toward the player; falls back to the direction of the player.
    private Vec3 findEmergencyDropDirection(Player player)
    {
        // The scan stays at her own block level and considers only horizontal directions.
        BlockPos me = this.m_20183_();

        Vec3 toPlayer = new Vec3(player.m_20185_() - this.m_20185_(), 0.0D, player.m_20189_() - this.m_20189_());
        // When she stands in the owner's column, her own facing, flattened to horizontal, replaces
        // the direction to the owner.
        if (toPlayer.m_82556_() < 0.01D)
        {
            toPlayer = Vec3.m_82498_(0.0F, this.m_146908_()).m_82542_(1.0D, 0.0D, 1.0D);
        }
        Vec3 toPlayerDir = toPlayer.m_82541_();

        Vec3 bestDir = null;
        double bestScore = Double.MAX_VALUE;

        // Square rings of radius 1 to 8. The scan stops after the first ring that holds any usable
        // edge, so nearness counts before direction across rings.
        for (int radius = 1; radius <= 8; radius++)
        {
            for (int dx = -radius; dx <= radius; dx++)
            {
                for (int dz = -radius; dz <= radius; dz++)
                {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != radius)
                    {
                        continue;
                    }

                    BlockPos candidate = me.m_7918_(dx, 0, dz);
                    if (!this.isUsableDropEdge(candidate))
                    {
                        continue;
                    }

                    Vec3 toEdge = new Vec3(
                            candidate.m_123341_() + 0.5D - this.m_20185_(),
                            0.0D,
                            candidate.m_123343_() + 0.5D - this.m_20189_());
                    if (toEdge.m_82556_() < 0.01D)
                    {
                        continue;
                    }

                    double toEdgeLenSq = toEdge.m_82556_();
                    Vec3 toEdgeDir = toEdge.m_82541_();
                    // Within a ring, the score is the squared distance minus 5 times how closely
                    // the edge points at the owner, measured from her exact position. On the
                    // radius-2 ring, an edge straight toward the owner scores about 4 − 5 = −1,
                    // one straight away about 4 + 5 = 9, and a corner toward the owner about 8 −
                    // 3.5 = 4.5.
                    double score = toEdgeLenSq - toEdgeDir.m_82526_(toPlayerDir) * 5.0D;

                    if (score < bestScore)
                    {
                        bestScore = score;
                        bestDir = toEdgeDir;
                    }
                }
            }

            if (bestDir != null)
            {
                break;
            }
        }

        // Without any usable edge she heads toward the owner anyway.
        return bestDir != null ? bestDir : toPlayerDir;
    }

    /**
     * An edge cell needs empty collision at itself, above it and below it, so she can step in and
     * fall, plus a block with a collision shape somewhere 2 to 20 blocks below, so the fall ends.
     * Drops deeper than 20 blocks are not used.
     */
    private boolean isUsableDropEdge(BlockPos pos)
    {
        if (!this.m_9236_().m_8055_(pos).m_60812_(this.m_9236_(), pos).m_83281_()
                || !this.m_9236_().m_8055_(pos.m_7494_()).m_60812_(this.m_9236_(), pos.m_7494_()).m_83281_()
                || !this.m_9236_().m_8055_(pos.m_7495_()).m_60812_(this.m_9236_(), pos.m_7495_()).m_83281_())
        {
            return false;
        }

        for (int depth = 2; depth <= 20; depth++)
        {
            BlockPos below = pos.m_6625_(depth);
            if (!this.m_9236_().m_8055_(below).m_60812_(this.m_9236_(), below).m_83281_())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Moves her to the owner under the follow order with eased speed, sprint flags with
     * hysteresis, and an emergency drop when she is stuck above an owner lower down. It holds MOVE
     * and LOOK, starts beyond 4 blocks and keeps going until within 2.8, so she does not start and
     * stop at a single edge.
     */
    private final class FollowOwnerGoal extends Goal
    {
        private Player owner;
        private int recalculatePathTicks;
        private int sprintHoldTicks;
        private int descentStuckTicks;
        private int emergencyDropTicks;
        private double currentSpeedModifier;
        private Vec3 lastFollowPosition = Vec3.f_82478_;
        private Vec3 emergencyDropDirection = Vec3.f_82478_;

        private FollowOwnerGoal()
        {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_()
        {
            // The owner is cached here for the tick and stop methods.
            this.owner = FemboyEntity.this.ownerPlayer();
            return FemboyEntity.this.getOrder() == ORDER_FOLLOW
                    && FemboyEntity.this.isAdventureStarted()
                    && !FemboyEntity.this.isSitting()
                    && FemboyEntity.this.exitTicks <= 0
                    && this.owner != null
                    && this.owner.m_9236_() == FemboyEntity.this.m_9236_()
                    && FemboyEntity.this.m_20280_(this.owner) > 16.0D;
        }

        @Override
        public boolean m_8045_()
        {
            // Continuing also requires the owner to be alive, which starting does not.
            return FemboyEntity.this.getOrder() == ORDER_FOLLOW
                    && FemboyEntity.this.isAdventureStarted()
                    && !FemboyEntity.this.isSitting()
                    && FemboyEntity.this.exitTicks <= 0
                    && this.owner != null
                    && this.owner.m_6084_()
                    && this.owner.m_9236_() == FemboyEntity.this.m_9236_()
                    && FemboyEntity.this.m_20280_(this.owner) > 7.84D;
        }

        @Override
        public void m_8056_()
        {
            // Each start eases up from speed 0.9 and clears the stuck and drop state.
            this.recalculatePathTicks = 0;
            this.sprintHoldTicks = 0;
            this.descentStuckTicks = 0;
            this.emergencyDropTicks = 0;
            this.currentSpeedModifier = 0.9D;
            this.lastFollowPosition = FemboyEntity.this.m_20182_();
            this.emergencyDropDirection = Vec3.f_82478_;
            FemboyEntity.this.f_19804_.m_135381_(MOVING_FOLLOW, true);
        }

        @Override
        public void m_8037_()
        {
            if (this.owner == null)
            {
                return;
            }

            // An active emergency drop replaces normal following for its whole duration.
            if (this.tickEmergencyDrop())
            {
                return;
            }

            FemboyEntity.this.m_21563_().m_24960_(this.owner, 30.0F, 30.0F);
            double distanceSqr = FemboyEntity.this.m_20280_(this.owner);
            double distance = Math.sqrt(distanceSqr);
            // The target speed grows by 0.11 per block beyond 2.8, kept between 0.9 and 1.55; at 6
            // blocks that is 0.9 + 3.2 × 0.11 ≈ 1.25. A sprinting owner raises it to at least
            // 1.25.
            double targetSpeed = Mth.m_14008_(0.90D + (distance - 2.8D) * 0.11D, 0.90D, 1.55D);
            if (this.owner.m_20142_())
            {
                targetSpeed = Math.max(targetSpeed, 1.25D);
            }

            double speedDelta = targetSpeed - this.currentSpeedModifier;
            // Speed changes by at most +0.06 or -0.07 per tick, so going from 0.9 to 1.55 takes 11
            // ticks.
            this.currentSpeedModifier += Mth.m_14008_(speedDelta, -0.07D, 0.06D);

            boolean sprinting = FemboyEntity.this.f_19804_.m_135370_(SPRINTING_FOLLOW);
            // While the owner sprints or is more than 6.5 blocks away, the sprint hold stays at 14
            // ticks; otherwise it runs down.
            if (this.owner.m_20142_() || distanceSqr > 42.25D)
            {
                this.sprintHoldTicks = 14;
            }
            else if (this.sprintHoldTicks > 0)
            {
                this.sprintHoldTicks--;
            }

            // Sprint hysteresis: starting to sprint needs a speed above 1.10 and a distance above
            // 4.5, while keeping it needs above 1.0 and above 4. The hold overrides both.
            boolean shouldSprint = sprinting
                    ? this.currentSpeedModifier > 1.0D && distanceSqr > 16.0D || this.sprintHoldTicks > 0
                    : this.currentSpeedModifier > 1.10D && distanceSqr > 20.25D || this.sprintHoldTicks > 0;

            if (sprinting != shouldSprint)
            {
                FemboyEntity.this.f_19804_.m_135381_(SPRINTING_FOLLOW, shouldSprint);
            }
            // m_26517_ applies the eased speed to the current path on every tick between path
            // updates.
            FemboyEntity.this.f_21344_.m_26517_(this.currentSpeedModifier);

            // The stuck-descent counter rises by 1 on each tick the owner is more than 1.5 blocks
            // lower and either f_21344_.m_26571_() is true or she moved less than 0.05 blocks;
            // otherwise it falls by 2.
            boolean ownerIsBelow = this.owner.m_20186_() < FemboyEntity.this.m_20186_() - 1.5D;
            double movedSqr = FemboyEntity.this.m_20182_().m_82557_(this.lastFollowPosition);
            this.lastFollowPosition = FemboyEntity.this.m_20182_();

            if (ownerIsBelow && (FemboyEntity.this.f_21344_.m_26571_() || movedSqr < 0.0025D))
            {
                this.descentStuckTicks++;
            }
            else
            {
                this.descentStuckTicks = Math.max(0, this.descentStuckTicks - 2);
            }

            // She paths to the owner every 10 ticks; failing to find a path while the owner is
            // lower adds 5 to the counter.
            this.recalculatePathTicks--;
            if (this.recalculatePathTicks <= 0)
            {
                this.recalculatePathTicks = 10;
                boolean pathFound = FemboyEntity.this.f_21344_.m_5624_(this.owner, this.currentSpeedModifier);
                if (ownerIsBelow && !pathFound)
                {
                    this.descentStuckTicks += 5;
                }
            }

            // At 18 a 36-tick emergency drop toward a found edge begins, and the first push
            // happens on this same tick.
            if (this.descentStuckTicks >= 18)
            {
                this.emergencyDropDirection = FemboyEntity.this.findEmergencyDropDirection(this.owner);
                this.emergencyDropTicks = 36;
                this.descentStuckTicks = 0;
                FemboyEntity.this.f_21344_.m_26573_();
                this.tickEmergencyDrop();
            }
        }

        /**
         * Returns false when no drop is active, letting normal following run. Otherwise it pushes
         * her along the drop direction each tick: 0.32 with at least 0.22 upward when m_20096_ is
         * true, else 0.24 keeping her vertical speed. It also stops any path and sets both
         * movement flags.
         */
        private boolean tickEmergencyDrop()
        {
            if (this.emergencyDropTicks <= 0 || this.emergencyDropDirection.m_82556_() < 0.01D)
            {
                return false;
            }

            FemboyEntity.this.f_21344_.m_26573_();
            FemboyEntity.this.m_21563_().m_24950_(
                    FemboyEntity.this.m_20185_() + this.emergencyDropDirection.f_82479_ * 4.0D,
                    FemboyEntity.this.m_20188_(),
                    FemboyEntity.this.m_20189_() + this.emergencyDropDirection.f_82481_ * 4.0D,
                    40.0F,
                    30.0F);

            Vec3 velocity = FemboyEntity.this.m_20184_();
            double horizontalSpeed = FemboyEntity.this.m_20096_() ? 0.32D : 0.24D;
            double verticalSpeed = FemboyEntity.this.m_20096_() ? Math.max(0.22D, velocity.f_82480_) : velocity.f_82480_;
            FemboyEntity.this.m_20334_(
                    this.emergencyDropDirection.f_82479_ * horizontalSpeed,
                    verticalSpeed,
                    this.emergencyDropDirection.f_82481_ * horizontalSpeed);
            FemboyEntity.this.f_19804_.m_135381_(MOVING_FOLLOW, true);
            FemboyEntity.this.f_19804_.m_135381_(SPRINTING_FOLLOW, true);
            this.emergencyDropTicks--;
            return true;
        }

        @Override
        public void m_8041_()
        {
            // Clears the cached owner, path, flags and speed so the next start begins fresh.
            this.owner = null;
            FemboyEntity.this.f_21344_.m_26573_();
            FemboyEntity.this.f_19804_.m_135381_(SPRINTING_FOLLOW, false);
            FemboyEntity.this.f_19804_.m_135381_(MOVING_FOLLOW, false);
            this.sprintHoldTicks = 0;
            this.descentStuckTicks = 0;
            this.emergencyDropTicks = 0;
            this.currentSpeedModifier = 0.0D;
            this.emergencyDropDirection = Vec3.f_82478_;
        }
    }
    /**
     * Result of the cosmetic and backpack actions; NOT_ALLOWED covers a wrong owner, no adventure
     * yet, or nothing to act on.
     */
    public enum CosmeticActionResult
    {
        SUCCESS,
        NOT_ALLOWED,
        NOT_ENOUGH_CURRENCY,
        ALREADY_OWNED,
        NOT_OWNED
    }
}
