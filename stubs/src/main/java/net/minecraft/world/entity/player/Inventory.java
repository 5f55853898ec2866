// Stand-in for the host's net.minecraft.world.entity.player.Inventory, written for this mod's calls.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// Slots 0-8 hotbar, 9-35 main, 36-39 armour (feet to head), 40 offhand.
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36, SLOT_OFFHAND = 40;
    private final ItemStack[] slots = new ItemStack[41];
    public int f_35977_; // selected hotbar slot

    public Inventory() { Arrays.fill(slots, ItemStack.f_41583_); }

    public ItemStack m_36056_() { return slots[f_35977_]; }
    public int m_6643_() { return slots.length; }
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < slots.length ? slots[slot] : ItemStack.f_41583_; }
    /**
     * An out-of-range slot throws here; the game ignores it.
     */
    public void m_6836_(int slot, ItemStack stack) { slots[slot] = stack; }

    // add: merge into the selected, offhand, then main stacks of the same item, then the first free main slot.
    // The stack passed in keeps what did not fit; true when all of it went in.
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int[] order = new int[INVENTORY_SIZE + 2];
        order[0] = f_35977_;
        order[1] = SLOT_OFFHAND;
        for (int i = 0; i < INVENTORY_SIZE; i++) order[i + 2] = i;
        for (int slot : order) {
            ItemStack here = slots[slot];
            if (stack.m_41619_()) break;
            if (here.m_41619_() || !ItemStack.m_150942_(here, stack)) continue;
            int n = Math.min(stack.m_41613_(), Math.min(here.m_41741_(), m_6893_()) - here.m_41613_());
            if (n > 0) { here.m_41769_(n); stack.m_41774_(n); }
        }
        for (int slot = 0; slot < INVENTORY_SIZE && !stack.m_41619_(); slot++) {
            if (slots[slot].m_41619_()) slots[slot] = stack.m_41620_(Math.min(stack.m_41741_(), m_6893_()));
        }
        return stack.m_41619_();
    }

    public String toString() { return Arrays.toString(slots); }
}
