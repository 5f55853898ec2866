/*
 * Sends an order and a mineral choice from client to server, where handle passes them to the
 * targeted FemboyEntity's assignOrder.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.entity.FemboyEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record FemboyCommandPacket(int entityId, int order, int mineral) {
    static void encode(FemboyCommandPacket message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.entityId);
        buffer.m_130130_(message.order);
        buffer.m_130130_(message.mineral);
    }

    static FemboyCommandPacket decode(FriendlyByteBuf buffer) {
        return new FemboyCommandPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_());
    }

    static void handle(FemboyCommandPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        // Without a sending player no work is queued, but the packet is still marked handled
        // below.
        if (player != null) {
            context.enqueueWork(() -> {
                // The order applies only when the entity is a FemboyEntity and the m_20280_ value
                // is at most 144.0. order and mineral are passed as received, so any range check
                // is left to assignOrder.
                if (player.m_9236_().m_6815_(message.entityId) instanceof FemboyEntity femboy && player.m_20280_(femboy) <= 144.0) {
                    femboy.assignOrder(player, message.order, message.mineral);
                }
            });
        }
        context.setPacketHandled(true);
    }
}
