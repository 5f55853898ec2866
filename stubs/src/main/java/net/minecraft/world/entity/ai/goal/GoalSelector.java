// Stand-in for the host's net.minecraft.world.entity.ai.goal.GoalSelector, written for this mod's calls.
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
    public void m_25352_(int priority, Goal goal) { }
}
