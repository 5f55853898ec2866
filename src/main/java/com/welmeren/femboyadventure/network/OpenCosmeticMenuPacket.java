/*
 * Carries an entity id, an owned-cosmetics value, the equipped cosmetic id and a fourth number to
 * the client, where ClientScreens.openCosmetics opens the screen. ModNetwork.openCosmeticMenu
 * fills currency with the player's count, while openWardrobeMenu puts -2 or -1 there for the
 * backpack state.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.client.ClientScreens;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record OpenCosmeticMenuPacket(int entityId, int ownedMask, int equippedId, int currency) {
    static void encode(OpenCosmeticMenuPacket message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.entityId);
        buffer.m_130130_(message.ownedMask);
        buffer.m_130130_(message.equippedId);
        buffer.m_130130_(message.currency);
    }

    static OpenCosmeticMenuPacket decode(FriendlyByteBuf buffer) {
        // The four reads follow the encode order, evaluated left to right in the constructor call.
        return new OpenCosmeticMenuPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_());
    }

    static void handle(OpenCosmeticMenuPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Queued to the main thread and run only on the client.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientScreens.openCosmetics(
                message.entityId, message.ownedMask, message.equippedId, message.currency)));
        context.setPacketHandled(true);
    }
}
