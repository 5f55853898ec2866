// Stand-in for the host's net.minecraft.client.resources.sounds.SoundInstance, written for this mod's calls.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
