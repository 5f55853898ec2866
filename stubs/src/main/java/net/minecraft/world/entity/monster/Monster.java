// Stand-in for the host's net.minecraft.world.entity.monster.Monster, written for this mod's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.PathfinderMob;

public abstract class Monster extends PathfinderMob implements Enemy {
}
