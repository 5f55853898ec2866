// Stand-in for the host's net.minecraftforge.network.simple.SimpleChannel, written for this mod's calls.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    // The one player whose client sends server-bound packets (set by the host).
    public static ServerPlayer serverPlayer;
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public int messageCount() { return messages.size(); }

    public ResourceLocation name() { return name; }

    /**
     * The id is ignored here, while Forge uses it as the message's index on the channel.
     */
    public <M> SimpleChannel.MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, direction);
    }

    /**
     * The target is ignored, so every message goes to the one client, where Forge sends only to
     * the chosen players.
     */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) { deliver(message, NetworkDirection.PLAY_TO_CLIENT, null); }

    public <MSG> void sendToServer(MSG message) { deliver(message, NetworkDirection.PLAY_TO_SERVER, serverPlayer); }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkDirection direction, ServerPlayer sender) {
        MessageBuilder<MSG> m = (MessageBuilder<MSG>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        if (m.direction != direction) throw new IllegalStateException(message.getClass().getSimpleName() + " is " + m.direction + ", sent " + direction);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        m.encoder.accept(message, buf);
        // Encoding and decoding happen in one process, and the handler runs before send returns
        // rather than after a network trip as in Forge.
        MSG decoded = m.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        m.handler.accept(decoded, () -> context);
    }

    public static class MessageBuilder<MSG> {
        private final SimpleChannel channel;
        private final Class<MSG> type;
        private final NetworkDirection direction;
        private BiConsumer<MSG, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, MSG> decoder;
        private BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<MSG> type, NetworkDirection direction) { this.channel = channel; this.type = type; this.direction = direction; }

        public void add() { channel.messages.put(type, this); }
        public SimpleChannel.MessageBuilder<MSG> consumerMainThread(BiConsumer<MSG,Supplier<NetworkEvent.Context>> handler) { this.handler = handler; return this; }
        public SimpleChannel.MessageBuilder<MSG> decoder(Function<FriendlyByteBuf,MSG> decoder) { this.decoder = decoder; return this; }
        public SimpleChannel.MessageBuilder<MSG> encoder(BiConsumer<MSG,FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
    }
}
