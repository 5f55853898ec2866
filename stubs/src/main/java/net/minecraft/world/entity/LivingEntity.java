// Stand-in for the host's net.minecraft.world.entity.LivingEntity, written for this mod's calls.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;
    private boolean dead;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public float f_20883_;
    private float yHeadRot;
    public int f_20919_; // deathTime
    public int f_20916_; // hurtTime
    /** The walk input of this tick (world-space step), set by the mob's navigation. */
    protected Vec3 travelInput = new Vec3(0, 0, 0);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier defaults = DefaultAttributes.getSupplier(type);
        attributes = defaults != null ? defaults : m_21183_().m_22265_();
        health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22278_, 0)
                .m_22268_(Attributes.f_22279_, 0.7).m_22268_(Attributes.f_22284_, 0);
    }
    public double m_21133_(Attribute attribute) { return attributes.m_22245_(attribute); }

    // health and death
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    /**
     * Healing posts no event here, while Forge's LivingEntity posts LivingHealEvent, whose
     * listeners can change or cancel the amount.
     */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    public boolean m_21224_() { return health <= 0; }
    public boolean m_6084_() { return !m_213877_() && health > 0; }

    /**
     * Each call applies its full damage, while the game's LivingEntity also ignores or reduces
     * hits taken within the invulnerability ticks after the last one, and applies shields,
     * absorption, armor toughness and protection enchantments, none of which happen here.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        amount = event.getAmount();
        double armor = m_21133_(Attributes.f_22284_);
        amount *= 1 - Math.min(20, Math.max(armor / 5, armor - amount / 2)) / 25;
        m_21153_(health - amount);
        f_20916_ = 10;
        Entity attacker = source.m_7639_();
        if (attacker != null) {
            double s = 0.4 * (1 - m_21133_(Attributes.f_22278_)), dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
            double len = Math.sqrt(dx * dx + dz * dz);
            if (s > 0 && len > 1e-4) {
                Vec3 v = m_20184_();
                m_20334_(v.f_82479_ / 2 - dx / len * s, m_20096_() ? Math.min(0.4, v.f_82480_ / 2 + s) : v.f_82480_, v.f_82481_ / 2 - dz / len * s);
            }
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** die(): drops go through LivingDropsEvent; the body stays until tickDeath removes it. */
    public void m_6667_(DamageSource source) {
        // Only m_7472_'s items reach LivingDropsEvent here, with no LivingDeathEvent, loot table,
        // experience or equipment drops, and the list spawns even if a listener cancels the event,
        // while Forge would then keep the drops.
        if (m_213877_() || dead) return;
        dead = true;
        if (m_9236_().f_46443_) return;
        captureDrops = new ArrayList<>();
        m_7472_(source, 0, source.m_7639_() != null);
        List<ItemEntity> drops = captureDrops;
        captureDrops = null;
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops));
        drops.forEach(m_9236_()::m_7967_);
    }
    /** dropCustomDeathLoot(): this entity's own drops, spawned with spawnAtLocation. */
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) { }
    protected void m_6153_() {
        if (++f_20919_ >= 20 && !m_9236_().f_46443_) m_142687_(RemovalReason.KILLED);
    }

    /** tick(): a living entity thinks (Mob), then moves; while dying it only falls and runs tickDeath. */
    public void m_8119_() {
        super.m_8119_();
        if (f_20916_ > 0) f_20916_--;
        if (m_21224_()) { m_6153_(); travelInput = new Vec3(0, 0, 0); }
        else m_6140_();
        if (m_20202_() == null) m_7023_(travelInput);
        travelInput = new Vec3(0, 0, 0);
    }
    /** serverAiStep(): goals, navigation and look control (Mob). */
    protected void m_6140_() { }

    /** travel(): the input (a world-space step) replaces the horizontal velocity; then position += velocity. */
    public void m_7023_(Vec3 input) {
        Vec3 v = m_20184_();
        boolean walk = input.f_82479_ != 0 || input.f_82481_ != 0, fly = m_20068_() && input.f_82480_ != 0;
        if (walk || fly) m_20334_(input.f_82479_, fly ? input.f_82480_ : v.f_82480_, input.f_82481_);
        // Ground decay is always 0.546 (0.6 × 0.91), so ice or slime never changes it, and the
        // movement speed attribute is never applied to the input, unlike the game's travel.
        moveByVelocity(m_20069_() ? m_6108_() : m_20096_() ? 0.546 : 0.91);
    }
    protected float m_6108_() { return 0.8F; }
    protected void m_7324_(Entity entity) { }

    // rotations
    public float m_6080_() { return yHeadRot; }
    public void m_5616_(float yaw) { yHeadRot = yaw; }
    public void m_5618_(float yaw) { f_20883_ = yaw; }

    // equipment
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public void m_21190_(InteractionHand hand) { } // the break particles: nothing drawn
    public void m_6674_(InteractionHand hand) { } // the arm swing: nothing drawn
    public boolean m_7327_(Entity target) { return false; }

    protected void m_8097_() { }
    public void m_7378_(CompoundTag tag) {
        if (tag.contains("Health", 99)) m_21153_(tag.m_128457_("Health"));
        f_20919_ = tag.getInt("DeathTime");
    }
    public void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); tag.putInt("DeathTime", f_20919_); }
}
