// Stand-in for the host's net.minecraft.client.gui.components.events.GuiEventListener, written for this mod's calls.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
