// Stand-in for the host's net.minecraft.world.entity.Entity, written for this mod's calls.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 1;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean onGround, noGravity, invulnerable, sprinting, shiftKeyDown;
    private float maxUpStep = 0.6F;
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    /** While a living entity dies, the stacks it spawns are collected here for LivingDropsEvent. */
    protected List<ItemEntity> captureDrops;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }
    public boolean f_19794_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    public boolean f_19862_;

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    /** Host-facing: the level this entity is put into (Level.addFreshEntity). */
    public void setLevel(Level level) { this.level = level; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return m_20148_(); }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public MinecraftServer m_20194_() { return level instanceof ServerLevel server ? server.m_7654_() : null; }

    // position and rotation
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double getY() { return m_20186_(); }
    public double m_20189_() { return z; }
    /**
     * Always 0.85 of the type's height here; in the game, pose and entity overrides set the eye
     * height.
     */
    public double m_20188_() { return y + type.getHeight() * 0.85; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 position() { return m_20182_(); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_7678_(double x, double y, double z, float yaw, float pitch) { m_6034_(x, y, z); m_146922_(yaw); xRot = pitch; }
    public void moveTo(double x, double y, double z, float yaw, float pitch) { m_7678_(x, y, z, yaw, pitch); }
    public float m_146908_() { return yRot; }
    public float getYRot() { return m_146908_(); }
    public void m_146922_(float yaw) { yRot = yaw; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float pitch) { xRot = pitch; }
    public void m_5616_(float yaw) { }
    public void m_5618_(float yaw) { }
    public void setYBodyRot(float yaw) { m_5618_(yaw); }
    public Vec3 m_20154_() { return Vec3.m_82498_(xRot, yRot); }
    public Vec3 getLookAngle() { return m_20154_(); }
    public Direction m_6350_() { return Direction.m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
    public AABB m_20191_() {
        double w = type.getWidth() / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }
    public double m_20275_(double x, double y, double z) { double dx = this.x - x, dy = this.y - y, dz = this.z - z; return dx * dx + dy * dy + dz * dz; }
    public double m_20238_(Vec3 target) { return m_20275_(target.f_82479_, target.f_82480_, target.f_82481_); }
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }
    /**
     * Another level gets this same object here; the game's Entity makes a copy there and removes
     * this one.
     */
    public boolean m_264318_(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yaw, float pitch) {
        m_7678_(x, y, z, yaw, pitch);
        if (level != this.level) level.m_7967_(this); // the old level drops entities that left it
        return true;
    }

    // movement
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public void m_5997_(double x, double y, double z) { m_20334_(deltaMovement.f_82479_ + x, deltaMovement.f_82480_ + y, deltaMovement.f_82481_ + z); }
    public boolean m_20096_() { return onGround; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public void m_274367_(float height) { maxUpStep = height; }
    /**
     * True for any fluid at the feet block here, lava included; the game's isInWater counts only
     * water touching the box, updated each tick.
     */
    public boolean m_20069_() { return !level.m_6425_(m_20183_()).m_76178_(); }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_6144_() { return shiftKeyDown; }
    /** Host-facing: the player's sneak key. */
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    /** Moves by the velocity: blocks with collision stop the entity (crops, flowers and saplings have none), it steps up one block when its step height allows,
     *  lands on the block below, then the velocity decays by the friction and gravity pulls it down. */
    protected void moveByVelocity(double friction) {
        double dx = deltaMovement.f_82479_, dy = deltaMovement.f_82480_, dz = deltaMovement.f_82481_;
        f_19862_ = false;
        if (f_19794_) { m_6034_(x + dx, y + dy, z + dz); }
        else {
            if ((dx != 0 || dz != 0) && solid(x + dx, y, z + dz)) {
                if (maxUpStep >= 1 && !solid(x + dx, y + 1, z + dz) && !solid(x, y + 1, z)) y = Math.floor(y) + 1;
                else { f_19862_ = true; dx = 0; dz = 0; }
            }
            double ny = y + dy;
            onGround = false;
            if (dy <= 0) for (int by = (int) Math.floor(y - 1e-7); by >= (int) Math.floor(ny - 1e-7); by--) {
                if (solid(x + dx, by, z + dz)) { ny = by + 1; dy = 0; onGround = true; break; }
            }
            else if (solid(x + dx, ny + type.getHeight(), z + dz)) { ny = y; dy = 0; }
            BlockPos from = m_20183_();
            m_6034_(x + dx, ny, z + dz);
            if (onGround && (dx != 0 || dz != 0) && !m_20183_().equals(from)) m_7355_(m_20183_().m_7495_(), level.m_8055_(m_20183_().m_7495_()));
        }
        if (!noGravity && !f_19794_ && !onGround) dy -= 0.08;
        deltaMovement = new Vec3(dx * friction, dy * 0.98, dz * friction);
    }
    private boolean solid(double x, double y, double z) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        return !level.m_8055_(pos).m_60812_(level, pos).m_83281_();
    }

    // flags
    public boolean m_6084_() { return removalReason == null; }
    public boolean m_213877_() { return removalReason != null; }
    public void m_142687_(Entity.RemovalReason reason) { m_20153_(); m_8127_(); removalReason = reason; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public void m_6842_(boolean invisible) { } // nothing is drawn
    public boolean m_142391_() { return true; }
    public boolean m_6067_() { return false; }
    public boolean m_6087_() { return !m_213877_(); }
    public boolean m_6094_() { return false; }
    public boolean m_6097_() { return true; }

    // riding
    public List<Entity> m_20197_() { return passengers; }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public Entity m_20202_() { return vehicle; }
    public boolean m_20329_(Entity vehicle) {
        // Already riding means failure here; the game's startRiding first leaves the current
        // vehicle, then mounts.
        if (vehicle == this || this.vehicle != null || !vehicle.m_7310_(this)) return false;
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.m_19956_(this, Entity::m_6034_);
        return true;
    }
    public void m_8127_() {
        if (vehicle == null) return;
        Entity old = vehicle;
        vehicle = null;
        old.passengers.remove(this);
        if (this instanceof LivingEntity living) { Vec3 at = old.m_7688_(living); m_6034_(at.f_82479_, at.f_82480_, at.f_82481_); }
    }
    public void m_20153_() { for (Entity p : new ArrayList<>(passengers)) p.m_8127_(); }
    protected boolean m_7310_(Entity passenger) { return passengers.isEmpty(); }
    /**
     * Riders sit at the vehicle's feet here; the game raises them by the vehicle's and the rider's
     * riding offsets.
     */
    protected void m_19956_(Entity passenger, Entity.MoveFunction move) { move.m_20372_(passenger, x, y, z); }
    public Vec3 m_7688_(LivingEntity passenger) { return new Vec3(x, y + type.getHeight(), z); }

    /** tick(): counts ticks and places the riders. Movement and AI are LivingEntity's. */
    public void m_8119_() {
        f_19797_++;
        for (Entity p : new ArrayList<>(passengers)) m_19956_(p, Entity::m_6034_);
    }

    // interaction and damage
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult m_7111_(Player player, Vec3 hitVec, InteractionHand hand) { return InteractionResult.PASS; }
    public boolean m_6673_(DamageSource source) {
        // No damage-type checks here, such as fire against a fire-immune entity or sources that
        // bypass invulnerability, as the game's Entity has.
        return m_213877_() || invulnerable && !(source.m_7639_() instanceof Player p && p.m_150110_().f_35937_);
    }
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.m_32010_(10);
        if (captureDrops != null) captureDrops.add(item); else level.m_7967_(item);
        return item;
    }
    /**
     * Always the NEUTRAL source and never silenced here; the game's Entity uses getSoundSource and
     * skips a silent entity.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch); }
    public void m_213846_(Component message) { }
    /**
     * Silent here; the game's Entity plays the step sound of the block's sound type.
     */
    protected void m_7355_(BlockPos pos, BlockState state) { }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    // saving, as the game's Entity.save / saveWithoutId / load (the passengers are not kept)
    /** Host-facing: false (nothing written) for a removed entity or one that is never saved; else the type id and saveWithoutId. */
    public boolean save(CompoundTag tag) {
        // A rider is saved on its own here; the game's save returns false for a passenger, which
        // its vehicle writes under Passengers.
        if (m_213877_() || !m_142391_()) return false;
        tag.putString("id", String.valueOf(net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(type)));
        saveWithoutId(tag);
        return true;
    }
    /** Host-facing: position, rotation, motion, flags and UUID, then the entity's own addAdditionalSaveData. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Separate keys here; the game writes the lists Pos, Motion and Rotation, along with many
        // more fields.
        tag.putDouble("X", x); tag.putDouble("Y", y); tag.putDouble("Z", z);
        tag.putDouble("MotionX", deltaMovement.f_82479_); tag.putDouble("MotionY", deltaMovement.f_82480_); tag.putDouble("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot); tag.m_128350_("Pitch", xRot);
        tag.putBoolean("OnGround", onGround); tag.putBoolean("NoGravity", noGravity); tag.putBoolean("Invulnerable", invulnerable);
        tag.putUUID("UUID", uuid);
        m_7380_(tag);
        return tag;
    }
    /** Host-facing: reads what saveWithoutId wrote, then the entity's own readAdditionalSaveData. */
    public void load(CompoundTag tag) {
        m_7678_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        m_20334_(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        onGround = tag.getBoolean("OnGround"); noGravity = tag.getBoolean("NoGravity"); invulnerable = tag.getBoolean("Invulnerable");
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        m_7378_(tag);
    }
    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED, DISCARDED;
    }
}
