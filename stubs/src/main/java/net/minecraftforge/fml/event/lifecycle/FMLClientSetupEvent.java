// Stand-in for the host's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent, written for this mod's calls.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
