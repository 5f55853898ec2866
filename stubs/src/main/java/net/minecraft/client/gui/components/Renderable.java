// Stand-in for the host's net.minecraft.client.gui.components.Renderable, written for this mod's calls.
package net.minecraft.client.gui.components;

public interface Renderable {
}
