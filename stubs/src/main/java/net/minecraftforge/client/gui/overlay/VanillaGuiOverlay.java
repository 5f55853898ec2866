// Stand-in for the host's net.minecraftforge.client.gui.overlay.VanillaGuiOverlay, written for this mod's calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    /**
     * Only the hotbar overlay exists here; Forge defines every vanilla overlay.
     */
    HOTBAR("hotbar");
    private final NamedGuiOverlay type;
    VanillaGuiOverlay(String id) { this.type = new NamedGuiOverlay(new ResourceLocation("minecraft", id)); }
    public ResourceLocation id() { return type.id(); }
    public NamedGuiOverlay type() { return type; }
}
