// Stand-in for the host's net.minecraft.world.item.DyeItem, written for this mod's calls.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;

public class DyeItem extends Item {
    private static final Map<DyeColor, DyeItem> BY_COLOR = new EnumMap<>(DyeColor.class);

    public DyeItem(DyeColor color, Item.Properties properties) {
        super(properties);
        BY_COLOR.put(color, this);
    }

    public static DyeItem m_41082_(DyeColor color) { return BY_COLOR.get(color); }
}
