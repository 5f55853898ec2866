// Stand-in for the host's net.minecraft.world.entity.ai.goal.FloatGoal, written for this mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) { this.mob = mob; m_7021_(EnumSet.of(Goal.Flag.JUMP)); }
    /**
     * Only water starts this goal here. Minecraft's goal also floats in lava, and it jumps through
     * the jump control rather than adding velocity.
     */
    public boolean m_8036_() { return mob.m_20069_(); }
    public void m_8037_() { if (mob.m_217043_().m_188501_() < 0.8F) mob.m_5997_(0, 0.04, 0); }
}
