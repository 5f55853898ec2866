// Stand-in for the host's net.minecraft.client.sounds.SoundManager, written for this mod's calls.
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;

/** No audio: a played sound is shown by its id. */
public class SoundManager {
    public void m_120367_(SoundInstance sound) { Minecraft.show("[sound] " + sound.m_7904_()); }
}
