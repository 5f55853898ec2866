// Stand-in for the host's net.minecraftforge.client.gui.overlay.NamedGuiOverlay, written for this mod's calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) {
}
