// Stand-in for the host's net.minecraft.client.resources.sounds.SimpleSoundInstance, written for this mod's calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) { return null; }
    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) { return null; }
}
