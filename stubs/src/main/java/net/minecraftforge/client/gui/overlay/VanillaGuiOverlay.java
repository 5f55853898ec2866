// Stand-in for the host's net.minecraftforge.client.gui.overlay.VanillaGuiOverlay, written for this mod's calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR;
    public ResourceLocation id() { return null; }
}
