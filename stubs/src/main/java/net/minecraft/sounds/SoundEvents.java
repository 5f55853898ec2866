// Stand-in for the host's net.minecraft.sounds.SoundEvents, written for this mod's calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11738_ = of("block.beacon.deactivate");
    public static final SoundEvent f_11880_ = of("entity.elder_guardian.curse");
    public static final SoundEvent f_11911_ = of("entity.generic.drink");
    public static final SoundEvent f_11912_ = of("entity.generic.eat");
    public static final Holder.Reference<SoundEvent> f_12355_ = new Holder.Reference<>(of("event.raid.horn"));
    public static final SoundEvent f_215672_ = of("entity.frog.death"); // field name's vanilla sound not verified
    public static final SoundEvent f_215769_ = of("entity.warden.roar");

    /**
     * Makes an unregistered event; the game's SoundEvents registers each in the sound event
     * registry.
     */
    private static SoundEvent of(String path) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", path)); }
}
