// Stand-in for the host's net.minecraft.sounds.SoundEvents, written for this mod's calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    public static final SoundEvent f_11738_ = null;
    public static final SoundEvent f_11880_ = null;
    public static final SoundEvent f_11911_ = null;
    public static final SoundEvent f_11912_ = null;
    public static final Holder.Reference<SoundEvent> f_12355_ = null;
    public static final SoundEvent f_215672_ = null;
    public static final SoundEvent f_215769_ = null;
}
