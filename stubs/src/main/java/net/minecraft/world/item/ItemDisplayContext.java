// Stand-in for the host's net.minecraft.world.item.ItemDisplayContext, written for this mod's calls.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    THIRD_PERSON_RIGHT_HAND;
}
