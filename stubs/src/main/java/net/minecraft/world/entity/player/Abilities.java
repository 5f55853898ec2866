// Stand-in for the host's net.minecraft.world.entity.player.Abilities, written for this mod's calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
