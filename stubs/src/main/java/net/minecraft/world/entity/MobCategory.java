// Stand-in for the host's net.minecraft.world.entity.MobCategory, written for this mod's calls.
package net.minecraft.world.entity;

/**
 * Only three categories exist here; Minecraft's enum also has others, such as AMBIENT and
 * WATER_CREATURE.
 */
public enum MobCategory {
    CREATURE, MISC, MONSTER;
}
