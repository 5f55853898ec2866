// Stand-in for the host's net.minecraft.client.gui.narration.NarratableEntry, written for this mod's calls.
package net.minecraft.client.gui.narration;

/**
 * Empty here; the game's interface declares the narration methods.
 */
public interface NarratableEntry {
}
