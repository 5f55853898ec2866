// Stand-in for the host's net.minecraft.world.entity.ai.navigation.PathNavigation, written for this mod's calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** The path is a straight line to the target, walked at speed * movement speed blocks a tick. */
public class PathNavigation {
    private final Mob mob;
    private double x, y, z, speed;
    private Entity target;
    private boolean active, stuck;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.x = x; this.y = y; this.z = z; this.speed = speed;
        target = null; active = true; stuck = false;
        // Always true here, even when the target cannot be reached; the game returns false when no
        // path can be found.
        return true;
    }
    public boolean m_5624_(Entity entity, double speed) {
        m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
        target = entity;
        return true;
    }
    public void m_26517_(double speed) { this.speed = speed; }
    public boolean m_26571_() { return !active; }
    public void m_26573_() { active = false; target = null; }
    public boolean m_26577_() { return stuck; }

    /** One step: the mob's walk input for this tick (zero when there is no path); the path ends on arrival. */
    public Vec3 tick() {
        if (!active) return new Vec3(0, 0, 0);
        if (target != null) {
            if (target.m_213877_()) { m_26573_(); return new Vec3(0, 0, 0); }
            x = target.m_20185_(); y = target.m_20186_(); z = target.m_20189_();
        }
        boolean fly = mob.m_20068_() || mob.f_19794_;
        double dx = x - mob.m_20185_(), dy = fly ? y - mob.m_20186_() : 0, dz = z - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz), step = speed * mob.m_21133_(Attributes.f_22279_);
        stuck = mob.f_19862_;
        if (dist < 1e-3) { active = false; return new Vec3(0, 0, 0); }
        float yaw = (float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90;
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
        if (dist <= step) { active = false; return new Vec3(dx, dy, dz); }
        return new Vec3(dx / dist * step, dy / dist * step, dz / dist * step);
    }
}
