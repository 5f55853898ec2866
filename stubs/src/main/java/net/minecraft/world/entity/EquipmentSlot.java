// Stand-in for the host's net.minecraft.world.entity.EquipmentSlot, written for this mod's calls.
package net.minecraft.world.entity;

/**
 * Only the two hand slots exist here; Minecraft's enum also has the four armor slots.
 */
public enum EquipmentSlot {
    MAINHAND, OFFHAND;
}
