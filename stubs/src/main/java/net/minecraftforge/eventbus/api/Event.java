// Stand-in for the host's net.minecraftforge.eventbus.api.Event, written for this mod's calls.
package net.minecraftforge.eventbus.api;

/**
 * Empty here; Forge's Event also carries cancellation and result state.
 */
public class Event {
}
