/*
 * Lets a client ask the server to set how the sending player treats a FemboyEntity. The handler
 * takes the sender and queues work that looks the entity up by id in the player's level. The
 * treatment number is applied only when that entity is a FemboyEntity and m_20280_ to it is at
 * most 144.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.entity.FemboyEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record SetOwnerTreatmentPacket(int entityId, int treatment) {
    static void encode(SetOwnerTreatmentPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130130_(packet.treatment);
    }

    static SetOwnerTreatmentPacket decode(FriendlyByteBuf buffer) {
        return new SetOwnerTreatmentPacket(buffer.m_130242_(), buffer.m_130242_());
    }

    static void handle(SetOwnerTreatmentPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        ServerPlayer player = context.getSender();
        // A null sender means the packet did not come from a player, so nothing is queued, but the
        // packet is still marked handled.
        if (player != null) {
            context.enqueueWork(() -> {
                // An id that resolves to nothing or to another entity type is ignored without any
                // reply to the player.
                if (player.m_9236_().m_6815_(packet.entityId) instanceof FemboyEntity femboy
                        && player.m_20280_(femboy) <= 144.0D) {
                    femboy.setOwnerTreatment(player, packet.treatment);
                }
            });
        }
        context.setPacketHandled(true);
    }
}
