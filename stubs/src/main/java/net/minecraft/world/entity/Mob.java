// Stand-in for the host's net.minecraft.world.entity.Mob, written for this mod's calls.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;

public abstract class Mob extends LivingEntity {
    protected PathNavigation f_21344_;
    protected final GoalSelector f_21345_ = null;
    protected int f_21364_;
    public static AttributeSupplier.Builder m_21552_() { return null; }
    public void m_21530_() { }
    public void m_21557_(boolean noAi) { }
    public LookControl m_21563_() { return null; }
    public PathNavigation m_21573_() { return null; }
    public Sensing m_21574_() { return null; }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return null; }
    public boolean m_6785_(double distanceToClosestPlayer) { return false; }
    protected void m_8099_() { }
}
