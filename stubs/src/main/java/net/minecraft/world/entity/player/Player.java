// Stand-in for the host's net.minecraft.world.entity.player.Player, written for this mod's calls.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends LivingEntity {
    public Inventory m_150109_() { return null; }
    public Abilities m_150110_() { return null; }
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) { return null; }
    public ItemCooldowns m_36335_() { return null; }
    public void m_5661_(Component message, boolean actionBar) { }
    public java.util.OptionalInt m_5893_(MenuProvider provider) { return null; }
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { }

    public enum BedSleepingProblem {
        OTHER_PROBLEM;
    }
}
