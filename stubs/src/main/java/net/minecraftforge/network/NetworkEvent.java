// Stand-in for the host's net.minecraftforge.network.NetworkEvent, written for this mod's calls.
package net.minecraftforge.network;

import java.util.concurrent.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {

    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) { this.direction = direction; this.sender = sender; }

        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            // Server-bound work runs inline; Forge queues it to the server.
            if (direction == NetworkDirection.PLAY_TO_CLIENT) net.minecraft.client.Minecraft.m_91087_().execute(runnable);
            else runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        public ServerPlayer getSender() { return sender; }
        public void setPacketHandled(boolean packetHandled) { }
    }
}
