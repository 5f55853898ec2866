// Stand-in for the host's net.minecraft.world.entity.item.ItemEntity, written for this mod's calls.
package net.minecraft.world.entity.item;

import java.util.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    protected ItemEntity() { }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { }
    public void m_149678_() { }
    public void m_266426_(UUID target) { }
    public void m_32010_(int ticks) { }
    public void m_32045_(ItemStack stack) { }
    public ItemStack m_32055_() { return null; }
    public void m_32061_() { }
}
