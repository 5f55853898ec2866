// Stand-in for the host's net.minecraft.sounds.SoundEvent, written for this mod's calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    public static SoundEvent m_262824_(ResourceLocation id) { return null; }
    public static SoundEvent m_262856_(ResourceLocation id, float range) { return null; }
}
