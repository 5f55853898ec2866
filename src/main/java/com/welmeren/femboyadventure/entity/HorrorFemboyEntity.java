/*
 * Drives a hostile mob bound to one owner player: on the server it chases that player, swings at
 * close range, breaks a wall of blocks when its chase stalls, and on death runs a timed finale
 * that drops a heart item and records the defeat. m_8119_ picks one branch per call in a fixed
 * priority (breach in progress, swing in progress, start a swing, else chase), so breach and
 * attack state never advance together. Snapshot values from MachineSavedData come in through
 * initializeFromSnapshot, are kept through NBT, and end up in the dropped heart. Dialogue cues go
 * through HorrorDialogueManager, and GeckoLib plays looping movement animations plus one-shot
 * actions fired by triggerAnim.
 */
package com.welmeren.femboyadventure.entity;

import com.welmeren.femboyadventure.dialogue.HorrorDialogueCue;
import com.welmeren.femboyadventure.dialogue.HorrorDialogueManager;
import com.welmeren.femboyadventure.item.WitheredFemboyHeartItem;
import com.welmeren.femboyadventure.network.HorrorEventPacket;
import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.registry.ModItems;
import com.welmeren.femboyadventure.world.MachineSavedData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class HorrorFemboyEntity extends PathfinderMob implements GeoEntity {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.femboy_horror.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.femboy_horror.walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.femboy_horror.run");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.femboy_horror.attack");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("animation.femboy_horror.hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.femboy_horror.death");

    /**
     * attackTicks falls from 18, and the hit lands when it reaches 13, which is on the fifth
     * tickAttack call after startAttack.
     */
    private static final int ATTACK_DURATION = 18;
    private static final int ATTACK_HIT_TICK = 13;
    /**
     * Counts m_6153_ calls: the heart drops at 96 and the entity is removed at 100.
     */
    private static final int DEATH_DURATION = 96;
    /**
     * The net number of stalled chase ticks that updateStuckState must count before it looks for
     * blocks to break.
     */
    private static final int STUCK_BEFORE_BREACH = 14;
    /**
     * A squared distance, about 3.2 blocks; tickAttack uses a looser 12.75, so a target that steps
     * back slightly during the wind-up is still hit.
     */
    private static final double ATTACK_DISTANCE_SQR = 10.25D;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * While this is null, the server side of m_8119_ does nothing past the inherited call, and
     * completeFinale drops no heart.
     */
    private UUID ownerId;
    private UUID sourceFemboyId;
    /**
     * initializeFromSnapshot overwrites this default, and so does m_7378_, which reads 0 when the
     * key is absent.
     */
    private int neglectCause = MachineSavedData.NEGLECT_HUNGER;
    private int sourceDyeColor;
    private int ownerTreatment;
    private int ownedCosmetics;
    private int equippedCosmetic;
    private int attackTicks;
    private int attackCooldown;
    private int stuckTicks;
    /**
     * Double.MAX_VALUE marks that there is no previous sample, so the first chase tick after a
     * reset or finishBreach never counts as stalled.
     */
    private double lastOwnerDistance = Double.MAX_VALUE;
    /**
     * Ordered positions to break, walked by breachIndex; a non-empty list is what puts the mob in
     * breach mode.
     */
    private List<BlockPos> breachTargets = List.of();
    private int breachIndex;
    private int breachProgress;
    private int breachDuration;
    private boolean firstSightTriggered;
    private boolean lowHealthTriggered;
    private boolean dying;
    /**
     * customDeathTicks and heartDropped are saved, so a reload mid-finale resumes the countdown
     * without a second heart.
     */
    private int customDeathTicks;
    private boolean heartDropped;
    /**
     * Zero means no scream is scheduled; the field is not saved, so after a load the first call
     * only reschedules.
     */
    private long nextMonsterScreamAt;

    public HorrorFemboyEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        m_21530_();
        m_274367_(1.25F);
        f_21364_ = 18;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 80.0D)
                .m_22268_(Attributes.f_22279_, 0.50D)
                .m_22268_(Attributes.f_22281_, 14.0D)
                .m_22268_(Attributes.f_22277_, 96.0D)
                .m_22268_(Attributes.f_22278_, 0.72D)
                .m_22268_(Attributes.f_22284_, 4.0D);
    }

    /**
     * Only FloatGoal is registered; chasing, attacking and breaching are all driven by hand from
     * m_8119_.
     */
    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
    }

    /**
     * Copies the snapshot into fields that m_7380_ saves and completeFinale passes into the heart;
     * until this runs, ownerId stays null and the mob stays idle.
     */
    public void initializeFromSnapshot(UUID ownerId, MachineSavedData.HorrorSnapshot snapshot) {
        this.ownerId = ownerId;
        this.sourceFemboyId = snapshot.sourceFemboyId();
        this.neglectCause = snapshot.cause();
        this.sourceDyeColor = snapshot.dyeColor();
        this.ownerTreatment = snapshot.ownerTreatment();
        this.ownedCosmetics = snapshot.ownedCosmetics();
        this.equippedCosmetic = snapshot.equippedCosmetic();
    }

    public UUID getOwnerId() { return ownerId; }
    public int getNeglectCause() { return neglectCause; }
    public int getOwnerTreatment() { return ownerTreatment; }
    public boolean isDying() { return dying; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below runs only where f_46443_ is false and an owner is set.
        if (m_9236_().f_46443_ || ownerId == null) {
            return;
        }

        ServerLevel level = (ServerLevel) m_9236_();
        ServerPlayer owner = level.m_7654_().m_6846_().m_11259_(ownerId);
        // Dialogue keeps ticking after dying is set, so the defeat cue requested in m_6667_ can
        // still play out.
        if (owner != null && owner.m_284548_() == level && !owner.m_21224_()) {
            HorrorDialogueManager.tick(this, owner);
        }

        if (dying) {
            return;
        }

        // The position goes to MachineSavedData on every 20th value of f_19797_, even when the
        // owner is offline or in another level, because this comes before the owner check.
        if (f_19797_ % 20 == 0) {
            MachineSavedData.get(level.m_7654_().m_129783_()).trackHorror(ownerId, m_20148_(), level.m_46472_(), m_20183_());
        }
        // With no usable owner the mob stops its navigation, clears the m_6858_ flag and waits.
        if (owner == null || owner.m_284548_() != level || owner.m_21224_()) {
            f_21344_.m_26573_();
            m_6858_(false);
            return;
        }

        tickMonsterScream(level);

        // 24 squared is 576, so the cue fires once, the first time the owner comes within 24
        // blocks; the flag is saved, so it does not repeat after a reload.
        if (!firstSightTriggered && m_20280_(owner) <= 24.0D * 24.0D) {
            firstSightTriggered = true;
            HorrorDialogueManager.request(this, owner, HorrorDialogueCue.FIRST_SIGHT);
        }
        // Fires once, when the value from m_21223_ falls to 30% of the value from m_21233_.
        if (!lowHealthTriggered && m_21223_() <= m_21233_() * 0.30F) {
            lowHealthTriggered = true;
            HorrorDialogueManager.request(this, owner, HorrorDialogueCue.LOW_HEALTH);
        }

        // This counts down on every tick, even during a breach or a swing, because it sits before
        // both early returns. Example: startAttack sets 22 and 18, so when the swing ends 4 ticks
        // of cooldown remain and the mob chases before swinging again.
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        // The order matters: a breach blocks swings and chasing, and a running swing blocks
        // starting another.
        if (!breachTargets.isEmpty()) {
            tickBreach(owner, level);
            return;
        }
        if (attackTicks > 0) {
            tickAttack(owner);
            return;
        }

        double distanceSq = m_20280_(owner);
        m_21563_().m_24960_(owner, 45.0F, 45.0F);
        if (distanceSq <= ATTACK_DISTANCE_SQR && attackCooldown <= 0) {
            startAttack(owner);
            return;
        }

        // 64 is 8 blocks squared: beyond that the mob navigates at 1.7 with m_6858_(true),
        // otherwise at 1.25.
        boolean running = distanceSq > 64.0D;
        m_6858_(running);
        f_21344_.m_5624_(owner, running ? 1.7D : 1.25D);
        // Runs only on ordinary chase ticks, so stall counting pauses during swings and breaches.
        updateStuckState(owner, distanceSq, level);
    }

    private void tickMonsterScream(ServerLevel level) {
        long gameTime = level.m_46467_();
        // The first call only schedules, 40 plus m_188503_(41) ahead; later screams are spaced 100
        // plus m_188503_(101) apart, with a pitch of 0.92 raised by up to 0.12 from m_188501_.
        if (nextMonsterScreamAt == 0L) {
            nextMonsterScreamAt = gameTime + 40L + m_217043_().m_188503_(41);
            return;
        }
        if (gameTime < nextMonsterScreamAt) {
            return;
        }
        level.m_6263_(null, m_20185_(), m_20188_(), m_20189_(), SoundEvents.f_215769_,
                SoundSource.HOSTILE, 1.55F, 0.92F + m_217043_().m_188501_() * 0.12F);
        nextMonsterScreamAt = gameTime + 100L + m_217043_().m_188503_(101);
    }

    /**
     * Stops movement and starts the swing timer; the cooldown of 22 is longer than the 18-tick
     * swing, so swings cannot chain back to back.
     */
    private void startAttack(ServerPlayer owner) {
        f_21344_.m_26573_();
        m_6858_(false);
        attackTicks = ATTACK_DURATION;
        attackCooldown = 22;
        triggerAnim("action", "attack");
        HorrorDialogueManager.request(this, owner, HorrorDialogueCue.ATTACK);
    }

    private void tickAttack(ServerPlayer owner) {
        f_21344_.m_26573_();
        m_21563_().m_24960_(owner, 55.0F, 55.0F);
        attackTicks--;
        // The damage comes from attribute f_22281_, set to 14.0 in createAttributes; the knockback
        // scales the x and z of the unit vector from mob to owner by 0.78 and passes a fixed 0.22
        // as the vertical part.
        if (attackTicks == ATTACK_HIT_TICK && m_20280_(owner) <= 12.75D) {
            float damage = (float) m_21133_(Attributes.f_22281_);
            owner.m_6469_(m_269291_().m_269333_(this), damage);
            Vec3 push = owner.m_20182_().m_82546_(m_20182_()).m_82541_();
            owner.m_5997_(push.f_82479_ * 0.78D, 0.22D, push.f_82481_ * 0.78D);
        }
    }

    private void updateStuckState(ServerPlayer owner, double distanceSq, ServerLevel level) {
        // A tick counts as progress only if the squared distance fell by more than 0.08. Example:
        // last 50.00, now 49.95; 49.95 + 0.08 = 50.03 is not below 50.00, so it is a stall.
        boolean noProgress = lastOwnerDistance != Double.MAX_VALUE && !(distanceSq + 0.08D < lastOwnerDistance);
        if (!noProgress) {
            stuckTicks = 0;
        } else if (m_21574_().m_148306_(owner) && !f_21344_.m_26577_() && !f_19862_) {
            stuckTicks = Math.max(0, stuckTicks - 1);
        } else {
            stuckTicks++;
        }
        lastOwnerDistance = distanceSq;
        if (stuckTicks < STUCK_BEFORE_BREACH) {
            return;
        }

        // The counter resets before the game rule and target checks, so a refused or empty search
        // waits another 14 stalled ticks before the next try.
        stuckTicks = 0;
        if (!level.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }
        List<BlockPos> targets = findBreachTargets(owner);
        if (targets.isEmpty()) {
            return;
        }
        // tickBreach takes over on the next call; prepareCurrentBreachBlock may call finishBreach
        // at once if no queued block still passes canBreak.
        breachTargets = targets;
        breachIndex = 0;
        breachProgress = 0;
        prepareCurrentBreachBlock(level);
        f_21344_.m_26573_();
        HorrorDialogueManager.request(this, owner, HorrorDialogueCue.START_BREACH);
    }

    private List<BlockPos> findBreachTargets(ServerPlayer owner) {
        // The horizontal offset to the owner picks the facing, and the search gives up if the
        // facing's axis fails m_122479_.
        Vec3 horizontal = owner.m_20182_().m_82546_(m_20182_());
        Direction facing = Direction.m_122372_((float) horizontal.f_82479_, 0.0F, (float) horizontal.f_82481_);
        if (!facing.m_122434_().m_122479_()) {
            return List.of();
        }

        // First column ahead (up to 5 blocks) that has any solid block within 5 blocks of height.
        BlockPos anchor = null;
        BlockPos origin = BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
        for (int forward = 1; forward <= 5 && anchor == null; forward++) {
            BlockPos base = origin.m_5484_(facing, forward);
            for (int y = 0; y < 5; y++) {
                BlockPos candidate = base.m_6630_(y);
                if (!m_9236_().m_8055_(candidate).m_60812_(m_9236_(), candidate).m_83281_()) {
                    anchor = base;
                    break;
                }
            }
        }
        if (anchor == null) {
            return List.of();
        }

        // Starting at the anchor column, the scan takes rows 2, 3, 4, 1, 0 and, in each row, the
        // centre, then +1 and -1 along m_122427_ of the facing. That gives at most 15 positions,
        // with heights 2 to 4 queued before 1 and 0.
        Direction side = facing.m_122427_();
        List<BlockPos> targets = new ArrayList<>(15);
        int[] rows = {2, 3, 4, 1, 0};
        int[] columns = {0, 1, -1};
        for (int row : rows) {
            for (int column : columns) {
                BlockPos pos = anchor.m_6630_(row).m_5484_(side, column);
                if (canBreak(pos)) {
                    targets.add(pos.m_7949_());
                }
            }
        }
        return targets;
    }

    /**
     * Rejects blocks that satisfy m_60795_ or m_155947_, any BaseEntityBlock, and the listed
     * Blocks constants. This check runs both when targets are collected and again when each
     * block's turn comes.
     */
    private boolean canBreak(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        Block block = state.m_60734_();
        if (state.m_60795_() || state.m_155947_() || block instanceof BaseEntityBlock) {
            return false;
        }
        if (block == Blocks.f_50752_ || block == Blocks.f_50080_ || block == Blocks.f_50723_
                || block == Blocks.f_50257_ || block == Blocks.f_50258_
                || block == Blocks.f_50446_ || block == Blocks.f_50142_
                || block == Blocks.f_50375_ || block == Blocks.f_50677_
                || block == Blocks.f_50678_ || block == Blocks.f_50272_
                || block == Blocks.f_50448_ || block == Blocks.f_50447_
                || block == Blocks.f_220863_) {
            return false;
        }
        // Negative values fail the lower bound, so only hardness from 0 to 50 inclusive passes.
        float hardness = state.m_60800_(m_9236_(), pos);
        return hardness >= 0.0F && hardness <= 50.0F;
    }

    /**
     * Skips queued blocks that no longer pass canBreak, for example ones already broken by other
     * means, and ends the breach when the list runs out; otherwise it restarts progress and fires
     * the attack animation once per block.
     */
    private void prepareCurrentBreachBlock(ServerLevel level) {
        while (breachIndex < breachTargets.size() && !canBreak(breachTargets.get(breachIndex))) {
            breachIndex++;
        }
        if (breachIndex >= breachTargets.size()) {
            finishBreach();
            return;
        }
        breachProgress = 0;
        breachDuration = breakDuration(level.m_8055_(breachTargets.get(breachIndex)));
        triggerAnim("action", "attack");
    }

    /**
     * Ticks needed per block: 3 for glass, doors and trapdoors, 5 for blocks in either tag, 8
     * otherwise; the class check is made first.
     */
    private int breakDuration(BlockState state) {
        Block block = state.m_60734_();
        if (block instanceof AbstractGlassBlock || block instanceof DoorBlock || block instanceof TrapDoorBlock) {
            return 3;
        }
        if (state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13090_)) {
            return 5;
        }
        return 8;
    }

    private void tickBreach(ServerPlayer owner, ServerLevel level) {
        f_21344_.m_26573_();
        m_6858_(false);
        m_21563_().m_24960_(owner, 50.0F, 50.0F);
        if (breachIndex >= breachTargets.size()) {
            finishBreach();
            return;
        }
        BlockPos pos = breachTargets.get(breachIndex);
        // A block that stopped passing canBreak mid-work has its crack overlay cleared with stage
        // -1 and is skipped.
        if (!canBreak(pos)) {
            level.m_6801_(m_19879_(), pos, -1);
            breachIndex++;
            prepareCurrentBreachBlock(level);
            return;
        }
        breachProgress++;
        // Progress is scaled to a stage from 0 to 9. Example with a duration of 8: progress 1
        // gives 1, 4 gives 5, and 8 gives 10, clamped to 9. Math.max guards against a zero
        // duration.
        int stage = Mth.m_14045_(breachProgress * 10 / Math.max(1, breachDuration), 0, 9);
        level.m_6801_(m_19879_(), pos, stage);
        if (breachProgress < breachDuration) {
            return;
        }

        // The state is read before removal so that level event 2001 gets that block's id; the
        // overlay is cleared, the block is removed with m_7471_, and the owner receives
        // BREACH_IMPACT.
        BlockState broken = level.m_8055_(pos);
        level.m_6801_(m_19879_(), pos, -1);
        level.m_46796_(2001, pos, Block.m_49956_(broken));
        level.m_7471_(pos, false);
        ModNetwork.sendHorrorEvent(owner, HorrorEventPacket.BREACH_IMPACT, neglectCause);
        breachIndex++;
        prepareCurrentBreachBlock(level);
    }

    /**
     * On the server, clears the overlay of any block in progress, then empties the queue and
     * resets stall tracking so the next chase counts from scratch.
     */
    private void finishBreach() {
        if (!m_9236_().f_46443_ && breachIndex < breachTargets.size()) {
            m_9236_().m_6801_(m_19879_(), breachTargets.get(breachIndex), -1);
        }
        breachTargets = List.of();
        breachIndex = 0;
        breachProgress = 0;
        breachDuration = 0;
        stuckTicks = 0;
        lastOwnerDistance = Double.MAX_VALUE;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Once dying, all damage is refused; the hurt animation and cue play only for hits that
        // leave health above zero, so the killing blow gets the death animation instead.
        if (dying) {
            return false;
        }
        boolean hit = super.m_6469_(source, amount);
        if (hit && !dying && m_21223_() > 0.0F) {
            triggerAnim("action", "hurt");
            ServerPlayer owner = ownerPlayer();
            if (owner != null) {
                HorrorDialogueManager.request(this, owner, HorrorDialogueCue.HURT);
            }
        }
        return hit;
    }

    @Override
    public void m_6667_(DamageSource source) {
        // dying is set before the inherited call, so any second call returns at once; finishBreach
        // runs first so no crack overlay is left behind.
        if (dying) {
            return;
        }
        dying = true;
        f_21344_.m_26573_();
        m_6858_(false);
        finishBreach();
        super.m_6667_(source);
        // m_7378_ applies the same flag again when a saved mob was dying.
        m_20331_(true);
        triggerAnim("action", "death");
        ServerPlayer owner = ownerPlayer();
        if (owner != null) {
            HorrorDialogueManager.request(this, owner, HorrorDialogueCue.HORROR_DEFEATED);
        }
    }

    @Override
    protected void m_6153_() {
        // Counts on both sides, but only the server drops the heart, once at 96 behind
        // heartDropped, and removes the entity four calls later.
        customDeathTicks++;
        if (!m_9236_().f_46443_ && customDeathTicks >= DEATH_DURATION && !heartDropped) {
            // heartDropped is set before completeFinale, so an early return there, such as with no
            // owner, is never retried.
            heartDropped = true;
            completeFinale();
        }
        if (!m_9236_().f_46443_ && customDeathTicks >= DEATH_DURATION + 4) {
            m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    private void completeFinale() {
        if (!(m_9236_() instanceof ServerLevel level) || ownerId == null) {
            return;
        }
        // The heart carries every value copied in by initializeFromSnapshot; it spawns 1.2 above
        // the mob's position, and m_266426_ receives ownerId.
        ItemStack heart = WitheredFemboyHeartItem.create(
                ModItems.WITHERED_FEMBOY_HEART.get(),
                ownerId,
                sourceFemboyId,
                neglectCause,
                sourceDyeColor,
                ownerTreatment,
                ownedCosmetics,
                equippedCosmetic);
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + 1.2D, m_20189_(), heart);
        item.m_32061_();
        item.m_149678_();
        item.m_266426_(ownerId);
        level.m_7967_(item);
        // The defeat is recorded even when the owner is offline; only the FINALE packet needs the
        // owner to be online.
        MachineSavedData.get(level.m_7654_().m_129783_()).markHorrorDefeated(ownerId, m_20148_());
        ServerPlayer owner = ownerPlayer();
        if (owner != null) {
            ModNetwork.sendHorrorEvent(owner, HorrorEventPacket.FINALE, neglectCause);
        }
    }

    /**
     * Returns null on the client, without an owner id, or when m_11259_ finds no player.
     */
    private ServerPlayer ownerPlayer() {
        if (ownerId == null || !(m_9236_() instanceof ServerLevel level)) {
            return null;
        }
        return level.m_7654_().m_6846_().m_11259_(ownerId);
    }

    /**
     * The empty body means the inherited behaviour for this call does nothing for this mob.
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    /**
     * Returns false for every distance.
     */
    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean m_6094_() {
        return false;
    }

    /**
     * The empty body means the inherited handling of this call does nothing for this mob.
     */
    @Override
    protected void m_7324_(Entity entity) {
    }

    /**
     * Saves identity, snapshot values, the one-shot cue flags and finale progress; breach, swing,
     * cooldown and scream timing are not saved, so they restart after a load.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerId != null) { tag.m_128362_("Owner", ownerId); }
        if (sourceFemboyId != null) { tag.m_128362_("SourceFemboy", sourceFemboyId); }
        tag.m_128405_("NeglectCause", neglectCause);
        tag.m_128405_("SourceDyeColor", sourceDyeColor);
        tag.m_128405_("OwnerTreatment", ownerTreatment);
        tag.m_128405_("OwnedCosmetics", ownedCosmetics);
        tag.m_128405_("EquippedCosmetic", equippedCosmetic);
        tag.m_128379_("FirstSightTriggered", firstSightTriggered);
        tag.m_128379_("LowHealthTriggered", lowHealthTriggered);
        tag.m_128379_("FinaleDying", dying);
        tag.m_128405_("FinaleDeathTicks", customDeathTicks);
        tag.m_128379_("HeartDropped", heartDropped);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The UUIDs are read only when m_128403_ reports them; missing int and boolean keys read
        // as 0 and false.
        if (tag.m_128403_("Owner")) { ownerId = tag.m_128342_("Owner"); }
        if (tag.m_128403_("SourceFemboy")) { sourceFemboyId = tag.m_128342_("SourceFemboy"); }
        neglectCause = tag.m_128451_("NeglectCause");
        sourceDyeColor = tag.m_128451_("SourceDyeColor");
        ownerTreatment = tag.m_128451_("OwnerTreatment");
        ownedCosmetics = tag.m_128451_("OwnedCosmetics");
        equippedCosmetic = tag.m_128451_("EquippedCosmetic");
        firstSightTriggered = tag.m_128471_("FirstSightTriggered");
        lowHealthTriggered = tag.m_128471_("LowHealthTriggered");
        dying = tag.m_128471_("FinaleDying");
        customDeathTicks = tag.m_128451_("FinaleDeathTicks");
        heartDropped = tag.m_128471_("HeartDropped");
        // Reapplies the flag set in m_6667_, so a mob saved mid-finale keeps it.
        if (dying) {
            m_20331_(true);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        // The movement controller checks dying first, then m_20142_, then isMoving; DEATH holds
        // its last frame.
        registrar.add(new AnimationController<>(this, "movement", 4, state -> {
            if (dying) return state.setAndContinue(DEATH);
            if (m_20142_()) return state.setAndContinue(RUN);
            if (state.isMoving()) return state.setAndContinue(WALK);
            return state.setAndContinue(IDLE);
        }));
        // This controller's own predicate always stops, so it plays only animations fired by
        // triggerAnim("action", ...) with one of the three keys registered here.
        registrar.add(new AnimationController<>(this, "action", 1, state -> PlayState.STOP)
                .triggerableAnim("attack", ATTACK)
                .triggerableAnim("hurt", HURT)
                .triggerableAnim("death", DEATH));
    }

    /**
     * Returns the cache created for this instance in the field initializer.
     */
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
