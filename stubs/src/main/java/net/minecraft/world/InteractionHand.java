// Stand-in for the host's net.minecraft.world.InteractionHand, written for this mod's calls.
package net.minecraft.world;

public enum InteractionHand {
    /**
     * Only the main hand exists here; the game also has OFF_HAND.
     */
    MAIN_HAND;
}
