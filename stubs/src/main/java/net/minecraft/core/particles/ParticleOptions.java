// Stand-in for the host's net.minecraft.core.particles.ParticleOptions, written for this mod's calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
