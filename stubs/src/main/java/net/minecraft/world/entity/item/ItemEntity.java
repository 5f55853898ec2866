// Stand-in for the host's net.minecraft.world.entity.item.ItemEntity, written for this mod's calls.
package net.minecraft.world.entity.item;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

/** A dropped stack: it falls, and a player within a block picks it up once the delay is over; it despawns after 5 minutes. */
public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.f_41583_;
    private int pickupDelay, age, lifespan = 6000;
    private UUID target;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        this.stack = stack;
    }
    public ItemStack m_32055_() { return stack; }
    public void m_32045_(ItemStack stack) { this.stack = stack; }
    public void m_32010_(int ticks) { pickupDelay = ticks; }
    public void m_32061_() { pickupDelay = 0; }
    public void m_149678_() { lifespan = Integer.MAX_VALUE; }
    public void m_266426_(UUID target) { this.target = target; }

    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        moveByVelocity(m_20096_() ? 0.588 : 0.98);
        if (m_9236_().f_46443_) return;
        if (stack.m_41619_() || ++age >= lifespan) { m_146870_(); return; }
        // Nearby item entities are never merged here, unlike the game.
        for (Player player : m_9236_().m_45976_(Player.class, m_20191_().m_82400_(1))) if (!m_213877_()) m_6123_(player);
    }

    /** playerTouch(): EntityItemPickupEvent, then as much of the stack as fits goes into the player's inventory. */
    public void m_6123_(Player player) {
        if (pickupDelay != 0 || (target != null && !target.equals(player.m_20148_())) || !player.m_6084_()) return;
        // The event's cancellation and result are ignored here; the game skips the pickup when it
        // is canceled.
        MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this));
        player.m_150109_().m_36054_(stack);
        if (stack.m_41619_()) m_146870_();
    }
    protected void m_8097_() { }
    /** readAdditionalSaveData: what m_7380_ wrote; an item entity without its stack is removed. */
    protected void m_7378_(CompoundTag tag) {
        age = tag.getInt("Age");
        pickupDelay = tag.getInt("PickupDelay");
        lifespan = tag.getInt("Lifespan");
        target = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
        stack = ItemStack.m_41712_(tag.m_128469_("Item"));
        if (stack.m_41619_()) m_146870_();
    }
    /** addAdditionalSaveData: the stack, its age, pickup delay and lifespan, and who may pick it up. */
    protected void m_7380_(CompoundTag tag) {
        tag.putInt("Age", age);
        tag.putInt("PickupDelay", pickupDelay);
        tag.putInt("Lifespan", lifespan);
        if (target != null) tag.putUUID("Owner", target);
        if (!stack.m_41619_()) tag.put("Item", stack.m_41739_(new CompoundTag()));
    }
}
