// Stand-in for the host's net.minecraft.sounds.SoundSource, written for this mod's calls.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, HOSTILE, NEUTRAL, PLAYERS, RECORDS, VOICE;
}
