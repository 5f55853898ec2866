// Stand-in for the host's net.minecraft.world.entity.monster.Enemy, written for this mod's calls.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
