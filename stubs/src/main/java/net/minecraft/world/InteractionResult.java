// Stand-in for the host's net.minecraft.world.InteractionResult, written for this mod's calls.
package net.minecraft.world;

public enum InteractionResult {
    CONSUME, PASS, SUCCESS;
    public static InteractionResult m_19078_(boolean isClientSide) { return null; }
}
