// Stand-in for the host's net.minecraft.world.entity.ai.goal.FloatGoal, written for this mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    protected FloatGoal() { }
    public FloatGoal(Mob mob) { }
    public boolean m_8036_() { return false; }
}
