// Stand-in for the host's net.minecraft.world.SimpleContainer, written for this mod's calls.
package net.minecraft.world;

import java.util.Arrays;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_; }
    /**
     * The stack is stored whole; the game's SimpleContainer cuts a stack larger than the
     * container's maximum down to that maximum.
     */
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; m_6596_(); }
    // setChanged: nothing listens to a container in the stand-in.
    public void m_6596_() { }

    // addItem: merge into matching stacks, then the first empty slots; returns what did not fit.
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int pass = 0; pass < 2 && !rest.m_41619_(); pass++) {
            for (int i = 0; i < items.length && !rest.m_41619_(); i++) {
                ItemStack here = items[i];
                if (pass == 0 && !here.m_41619_() && ItemStack.m_150942_(here, rest)) {
                    int n = Math.min(rest.m_41613_(), Math.min(here.m_41741_(), m_6893_()) - here.m_41613_());
                    if (n > 0) { here.m_41769_(n); rest.m_41774_(n); }
                } else if (pass == 1 && here.m_41619_()) {
                    items[i] = rest.m_41620_(Math.min(rest.m_41741_(), m_6893_()));
                }
            }
        }
        m_6596_();
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    // createTag / fromTag: the non-empty stacks in order, as in the game.
    public ListTag m_7927_() {
        ListTag list = new ListTag();
        for (ItemStack stack : items) if (!stack.m_41619_()) list.add(stack.m_41739_(new net.minecraft.nbt.CompoundTag()));
        return list;
    }

    public void m_7797_(ListTag tag) {
        m_6211_();
        for (int i = 0; i < tag.size(); i++) {
            ItemStack stack = ItemStack.m_41712_(tag.getCompound(i));
            if (!stack.m_41619_()) m_19173_(stack);
        }
    }

    public String toString() { return Arrays.toString(items); }
}
