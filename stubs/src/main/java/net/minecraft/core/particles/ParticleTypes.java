// Stand-in for the host's net.minecraft.core.particles.ParticleTypes, written for this mod's calls.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123747_ = null;
    public static final SimpleParticleType f_123748_ = null;
    public static final SimpleParticleType f_123750_ = null;
    public static final SimpleParticleType f_123758_ = null;
    public static final SimpleParticleType f_123759_ = null;
    public static final SimpleParticleType f_123796_ = null;
    public static final SimpleParticleType f_123810_ = null;
    public static final SimpleParticleType f_175830_ = null;
}
