// Stand-in for the host's net.minecraftforge.network.NetworkEvent, written for this mod's calls.
package net.minecraftforge.network;

import java.util.concurrent.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {

    public static class Context {
        public CompletableFuture<Void> enqueueWork(Runnable runnable) { return null; }
        public ServerPlayer getSender() { return null; }
        public void setPacketHandled(boolean packetHandled) { }
    }
}
