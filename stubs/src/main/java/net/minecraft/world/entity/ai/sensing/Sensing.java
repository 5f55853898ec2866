// Stand-in for the host's net.minecraft.world.entity.ai.sensing.Sensing, written for this mod's calls.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) { this.mob = mob; }

    /** hasLineOfSight(): no non-air block on the straight line between the two eyes. */
    public boolean m_148306_(Entity entity) {
        if (entity.m_9236_() != mob.m_9236_()) return false;
        double x = mob.m_20185_(), y = mob.m_20188_(), z = mob.m_20189_();
        double dx = entity.m_20185_() - x, dy = entity.m_20188_() - y, dz = entity.m_20189_() - z;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            // Any non-air block blocks sight here; the game counts only blocks with a collision
            // shape.
            if (!mob.m_9236_().m_8055_(BlockPos.m_274561_(x + dx * t, y + dy * t, z + dz * t)).m_60795_()) return false;
        }
        return true;
    }
}
