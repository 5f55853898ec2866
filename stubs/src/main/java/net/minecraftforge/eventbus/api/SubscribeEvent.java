// Stand-in for the host's net.minecraftforge.eventbus.api.SubscribeEvent, written for this mod's calls.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface SubscribeEvent {
}
