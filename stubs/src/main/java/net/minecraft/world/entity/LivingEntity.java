// Stand-in for the host's net.minecraft.world.entity.LivingEntity, written for this mod's calls.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public ItemStack m_21120_(InteractionHand hand) { return null; }
    public double m_21133_(Attribute attribute) { return 0d; }
    public void m_21153_(float health) { }
    public void m_21190_(InteractionHand hand) { }
    public ItemStack m_21205_() { return null; }
    public float m_21223_() { return 0f; }
    public boolean m_21224_() { return false; }
    public float m_21233_() { return 0f; }
    public void m_5634_(float amount) { }
    protected float m_6108_() { return 0f; }
    protected void m_6153_() { }
    public void m_6667_(DamageSource source) { }
    public void m_6674_(InteractionHand hand) { }
    public void m_7023_(Vec3 travelVector) { }
    protected void m_7324_(Entity entity) { }
    public boolean m_7327_(Entity target) { return false; }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { }
}
