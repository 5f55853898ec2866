// Stand-in for the host's net.minecraft.world.entity.ai.goal.Goal, written for this mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

/**
 * This Goal lacks isInterruptable, so GoalSelector lets a lower-numbered goal take any running
 * goal's flags.
 */
public abstract class Goal {
    final EnumSet<Goal.Flag> flags = EnumSet.noneOf(Goal.Flag.class);

    public Goal() { }
    public void m_7021_(EnumSet<Goal.Flag> flags) { this.flags.clear(); this.flags.addAll(flags); }
    public abstract boolean m_8036_();
    public boolean m_8045_() { return m_8036_(); }
    public void m_8056_() { }
    public void m_8037_() { }
    public void m_8041_() { }

    public enum Flag {
        MOVE, LOOK, JUMP;
    }
}
