/*
 * Provides an invisible, gravity-free, invulnerable, collision-free entity that lets one rider sit
 * on a chair or sofa block. configure() stores the anchor block position and a facing in synced
 * entity data, which is also written to and read from NBT under "Anchor" and "Facing". Each server
 * tick the seat discards itself once the anchor block is no longer a chair or sofa, or, after its
 * first two ticks, once it has no rider. The rider is held at the seat's position and turned to
 * the facing, and on dismount is placed 0.9 blocks from the anchor's center in that direction.
 */
package com.welmeren.femboyadventure.entity;

import com.welmeren.femboyadventure.block.DecorBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public final class FurnitureSeatEntity extends Entity {
    private static final EntityDataAccessor<Long> ANCHOR =
            SynchedEntityData.m_135353_(FurnitureSeatEntity.class, EntityDataSerializers.f_244073_);
    private static final EntityDataAccessor<Integer> FACING =
            SynchedEntityData.m_135353_(FurnitureSeatEntity.class, EntityDataSerializers.f_135028_);

    public FurnitureSeatEntity(EntityType<? extends FurnitureSeatEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_20331_(true);
        this.m_6842_(true);
    }

    @Override
    protected void m_8097_() {
        // Defaults apply until configure() or saved data sets real values: the zero block position
        // and south.
        this.f_19804_.m_135372_(ANCHOR, BlockPos.f_121853_.m_121878_());
        this.f_19804_.m_135372_(FACING, Direction.SOUTH.m_122416_());
    }

    public void configure(BlockPos anchor, Direction facing) {
        // The position is stored as its packed long form and the facing as its index, so both sync
        // to clients as plain numbers.
        this.f_19804_.m_135381_(ANCHOR, anchor.m_121878_());
        this.f_19804_.m_135381_(FACING, facing.m_122416_());
    }

    public BlockPos anchor() {
        return BlockPos.m_122022_(this.f_19804_.m_135370_(ANCHOR));
    }

    public boolean belongsTo(BlockPos pos) {
        return anchor().equals(pos);
    }

    private Direction facing() {
        return Direction.m_122407_(this.f_19804_.m_135370_(FACING));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Zeroes motion each tick so the seat stays where it was placed.
        this.m_20256_(Vec3.f_82478_);

        BlockState state = this.m_9236_().m_8055_(anchor());
        boolean seat = (state.m_60734_() instanceof DecorBlock decor
                && (decor.kind() == DecorBlock.Kind.CHAIR || decor.kind() == DecorBlock.Kind.SOFA));
        // The tick-count guard gives a new seat a couple of ticks to receive its rider before an
        // empty seat is discarded; riders are ejected before removal.
        if (!this.m_9236_().f_46443_ && (!seat || (this.f_19797_ > 2 && this.m_20197_().isEmpty()))) {
            this.m_20153_();
            this.m_146870_();
        }
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction move) {
        // Only riders of this seat are moved, to its own position, and their body and head yaw
        // follow the stored facing.
        if (!this.m_20197_().contains(passenger)) {
            return;
        }
        move.m_20372_(passenger, this.m_20185_(), this.m_20186_(), this.m_20189_());
        float yaw = this.facing().m_122435_();
        passenger.m_146922_(yaw);
        if (passenger instanceof LivingEntity living) {
            living.m_5616_(yaw);
            living.m_5618_(yaw);
        }
    }

    @Override
    protected boolean m_7310_(Entity passenger) {
        // Limits the seat to a single rider.
        return this.m_20197_().isEmpty();
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        Direction facing = facing();
        BlockPos anchor = anchor();
        // The step values are -1, 0 or 1, so e.g. a north facing puts the rider at the anchor's
        // center x and 0.4 toward lower z, just above the block's base.
        return new Vec3(
                anchor.m_123341_() + 0.5 + facing.m_122429_() * 0.9,
                anchor.m_123342_() + 0.05,
                anchor.m_123343_() + 0.5 + facing.m_122431_() * 0.9
        );
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6097_() {
        return false;
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Anchor")) this.f_19804_.m_135381_(ANCHOR, tag.m_128454_("Anchor"));
        if (tag.m_128441_("Facing")) this.f_19804_.m_135381_(FACING, tag.m_128451_("Facing"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128356_("Anchor", this.f_19804_.m_135370_(ANCHOR));
        tag.m_128405_("Facing", this.f_19804_.m_135370_(FACING));
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
