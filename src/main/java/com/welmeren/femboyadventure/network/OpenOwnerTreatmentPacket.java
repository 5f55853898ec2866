/*
 * Carries one entity id to the client as a varint. handle queues the screen opening onto the main
 * thread and runs it only on the client dist.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.client.ClientScreens;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-bound packet whose handler asks the owner how the femboy with this entity id should
 * address them.
 */
public record OpenOwnerTreatmentPacket(int entityId) {
    static void encode(OpenOwnerTreatmentPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
    }

    static OpenOwnerTreatmentPacket decode(FriendlyByteBuf buffer) {
        return new OpenOwnerTreatmentPacket(buffer.m_130242_());
    }

    static void handle(OpenOwnerTreatmentPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The supplier that returns a runnable keeps ClientScreens from being loaded on a
        // dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientScreens.openOwnerTreatment(packet.entityId)));
        // The packet is marked handled at once, while the queued work runs later.
        context.setPacketHandled(true);
    }
}
