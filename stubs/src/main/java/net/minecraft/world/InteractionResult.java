// Stand-in for the host's net.minecraft.world.InteractionResult, written for this mod's calls.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL;
    public static InteractionResult m_19078_(boolean isClientSide) { return isClientSide ? SUCCESS : CONSUME; }
    public boolean consumesAction() { return this != PASS && this != FAIL; }
}
