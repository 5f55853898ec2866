// Stand-in for the host's net.minecraft.core.particles.ParticleTypes, written for this mod's calls.
package net.minecraft.core.particles;

/**
 * Bare instances with no registry name, unlike the game's registered types.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123747_ = new SimpleParticleType();
    public static final SimpleParticleType f_123748_ = new SimpleParticleType();
    public static final SimpleParticleType f_123750_ = new SimpleParticleType();
    public static final SimpleParticleType f_123758_ = new SimpleParticleType();
    public static final SimpleParticleType f_123759_ = new SimpleParticleType();
    public static final SimpleParticleType f_123796_ = new SimpleParticleType();
    public static final SimpleParticleType f_123810_ = new SimpleParticleType();
    public static final SimpleParticleType f_175830_ = new SimpleParticleType();
}
