// Stand-in for the host's net.minecraft.world.item.ItemStack, written for this mod's calls.
package net.minecraft.world.item;

import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    protected ItemStack() { }
    public ItemStack(ItemLike item) { }
    public static final ItemStack f_41583_ = null;
    public static boolean m_150942_(ItemStack a, ItemStack b) { return false; }
    public static ItemStack m_41712_(CompoundTag tag) { return null; }
    public boolean m_150930_(Item item) { return false; }
    public int m_41613_() { return 0; }
    public boolean m_41614_() { return false; }
    public boolean m_41619_() { return false; }
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) { }
    public Item m_41720_() { return null; }
    public boolean m_41735_(BlockState state) { return false; }
    public CompoundTag m_41739_(CompoundTag tag) { return null; }
    public int m_41741_() { return 0; }
    public boolean m_41763_() { return false; }
    public void m_41764_(int count) { }
    public void m_41769_(int amount) { }
    public int m_41773_() { return 0; }
    public void m_41774_(int amount) { }
    public int m_41776_() { return 0; }
    public ItemStack m_41777_() { return null; }
    public CompoundTag m_41783_() { return null; }
    public CompoundTag m_41784_() { return null; }
    public Component m_41786_() { return null; }
}
