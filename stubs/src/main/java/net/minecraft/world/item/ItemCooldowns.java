// Stand-in for the host's net.minecraft.world.item.ItemCooldowns, written for this mod's calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

// Ticks counted by tick(), which the player calls once per game tick.
public class ItemCooldowns {
    private final Map<Item, Integer> ends = new HashMap<>();
    private int ticks;

    public void m_41524_(Item item, int ticks) { ends.put(item, this.ticks + ticks); }

    public boolean isOnCooldown(Item item) { return ends.getOrDefault(item, 0) > ticks; }

    public void tick() {
        ticks++;
        ends.values().removeIf(end -> end <= ticks);
    }
}
