// Stand-in for the host's net.minecraftforge.network.simple.SimpleChannel, written for this mod's calls.
package net.minecraftforge.network.simple;

import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public <M> SimpleChannel.MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return null; }
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) { }
    public <MSG> void sendToServer(MSG message) { }

    public static class MessageBuilder<MSG> {
        public void add() { }
        public SimpleChannel.MessageBuilder<MSG> consumerMainThread(BiConsumer<MSG,Supplier<NetworkEvent.Context>> handler) { return null; }
        public SimpleChannel.MessageBuilder<MSG> decoder(Function<FriendlyByteBuf,MSG> decoder) { return null; }
        public SimpleChannel.MessageBuilder<MSG> encoder(BiConsumer<MSG,FriendlyByteBuf> encoder) { return null; }
    }
}
