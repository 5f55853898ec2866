// Stand-in for the host's net.minecraft.client.resources.sounds.SoundInstance, written for this mod's calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation m_7904_();
}
