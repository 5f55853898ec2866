// Stand-in for the host's net.minecraft.core.particles.SimpleParticleType, written for this mod's calls.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
}
