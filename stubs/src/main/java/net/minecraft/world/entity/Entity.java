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
    protected Entity() { }
    public Entity(EntityType<?> type, Level level) { }
    public boolean f_19794_;
    protected final RandomSource f_19796_ = null;
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = null;
    public boolean f_19862_;
    public Vec3 getLookAngle() { return null; }
    public UUID getUUID() { return null; }
    public double getY() { return 0d; }
    public float getYRot() { return 0f; }
    public boolean m_142391_() { return false; }
    public void m_142687_(Entity.RemovalReason reason) { }
    public void m_146870_() { }
    public float m_146908_() { return 0f; }
    public void m_146922_(float yaw) { }
    public int m_19879_() { return 0; }
    protected void m_19956_(Entity passenger, Entity.MoveFunction move) { }
    public ItemEntity m_19983_(ItemStack stack) { return null; }
    public boolean m_20069_() { return false; }
    public boolean m_20096_() { return false; }
    public boolean m_20142_() { return false; }
    public UUID m_20148_() { return null; }
    public void m_20153_() { }
    public Vec3 m_20154_() { return null; }
    public boolean m_20160_() { return false; }
    public Vec3 m_20182_() { return null; }
    public BlockPos m_20183_() { return null; }
    public Vec3 m_20184_() { return null; }
    public double m_20185_() { return 0d; }
    public double m_20186_() { return 0d; }
    public double m_20188_() { return 0d; }
    public double m_20189_() { return 0d; }
    public AABB m_20191_() { return null; }
    public MinecraftServer m_20194_() { return null; }
    public List<Entity> m_20197_() { return null; }
    public double m_20238_(Vec3 target) { return 0d; }
    public void m_20242_(boolean noGravity) { }
    public void m_20256_(Vec3 motion) { }
    public double m_20275_(double x, double y, double z) { return 0d; }
    public double m_20280_(Entity other) { return 0d; }
    public void m_20331_(boolean invulnerable) { }
    public void m_20334_(double x, double y, double z) { }
    public void m_213846_(Component message) { }
    public RandomSource m_217043_() { return null; }
    public boolean m_264318_(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yaw, float pitch) { return false; }
    public DamageSources m_269291_() { return null; }
    public void m_274367_(float height) { }
    public void m_5496_(SoundEvent sound, float volume, float pitch) { }
    public void m_5616_(float yaw) { }
    public void m_5618_(float yaw) { }
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
    public void m_5997_(double x, double y, double z) { }
    public void m_6027_(double x, double y, double z) { }
    public boolean m_6067_() { return false; }
    public boolean m_6084_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_6097_() { return false; }
    public boolean m_6144_() { return false; }
    public Direction m_6350_() { return null; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6673_(DamageSource source) { return false; }
    public void m_6842_(boolean invisible) { }
    public void m_6858_(boolean sprinting) { }
    public InteractionResult m_7111_(Player player, Vec3 hitVec, InteractionHand hand) { return null; }
    protected boolean m_7310_(Entity passenger) { return false; }
    protected void m_7355_(BlockPos pos, BlockState state) { }
    protected void m_7378_(CompoundTag tag) { }
    protected void m_7380_(CompoundTag tag) { }
    public void m_7678_(double x, double y, double z, float yaw, float pitch) { }
    public Vec3 m_7688_(LivingEntity passenger) { return null; }
    protected void m_8097_() { }
    public void m_8119_() { }
    public Level m_9236_() { return null; }
    public void moveTo(double x, double y, double z, float yaw, float pitch) { }
    public Vec3 position() { return null; }
    public void setYBodyRot(float yaw) { }

    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED;
    }
}
