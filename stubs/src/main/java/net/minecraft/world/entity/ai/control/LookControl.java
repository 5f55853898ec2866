// Stand-in for the host's net.minecraft.world.entity.ai.control.LookControl, written for this mod's calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;
    private double x, y, z;
    private float yMaxRot, xMaxRot;
    private boolean looking;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24946_(double x, double y, double z) { m_24950_(x, y, z, 10, 40); }
    public void m_24950_(double x, double y, double z, float yMaxRot, float xMaxRot) {
        this.x = x; this.y = y; this.z = z; this.yMaxRot = yMaxRot; this.xMaxRot = xMaxRot; looking = true;
    }
    public void m_24960_(Entity entity, float yMaxRot, float xMaxRot) { m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMaxRot, xMaxRot); }

    /** Turns the head toward the wanted point by at most the max rotations (a tick without a request turns it back to the body). */
    public void tick() {
        // Unlike Minecraft, the head is never pulled back within the max head turn of the body
        // while the mob walks.
        if (looking) {
            double dx = x - mob.m_20185_(), dy = y - mob.m_20188_(), dz = z - mob.m_20189_();
            mob.m_5616_(turn(mob.m_6080_(), (float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90, yMaxRot));
            mob.m_146926_(turn(mob.m_146909_(), (float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180 / Math.PI), xMaxRot));
            looking = false;
        } else mob.m_5616_(turn(mob.m_6080_(), mob.f_20883_, 10));
    }
    private static float turn(float from, float to, float max) {
        float d = ((to - from) % 360 + 540) % 360 - 180;
        return from + Math.max(-max, Math.min(max, d));
    }
}
