// Stand-in for the host's net.minecraft.sounds.SoundEvent, written for this mod's calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    private final float range;
    private final boolean fixedRange;

    private SoundEvent(ResourceLocation location, float range, boolean fixedRange) { this.location = location; this.range = range; this.fixedRange = fixedRange; }
    public static SoundEvent m_262824_(ResourceLocation id) { return new SoundEvent(id, 16.0F, false); }
    public static SoundEvent m_262856_(ResourceLocation id, float range) { return new SoundEvent(id, range, true); }
    public ResourceLocation getLocation() { return location; }
    public float getRange(float volume) { return fixedRange ? range : volume > 1.0F ? 16.0F * volume : 16.0F; }
}
