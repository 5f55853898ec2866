/*
 * Carries the shop state in one message as an encode/decode pair with a fixed field order. handle
 * forwards the decoded values unchanged to ClientScreens.openVendor, on the main thread and only
 * on the client.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.client.ClientScreens;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client snapshot of a vendor's shop for one femboy, used to open or refresh the shop
 * screen; the six ints travel as varints before the flag.
 */
public record OpenVendorMenuPacket(int vendorId, int femboyId, int shopKind, int ownedCosmetics,
                                   int equippedCosmetic, int currency, boolean hasBackpack) {
    /**
     * This order is the wire format. decode reads in the same order, so adding or reordering a
     * field means changing both methods.
     */
    static void encode(OpenVendorMenuPacket message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.vendorId);
        buffer.m_130130_(message.femboyId);
        buffer.m_130130_(message.shopKind);
        buffer.m_130130_(message.ownedCosmetics);
        buffer.m_130130_(message.equippedCosmetic);
        buffer.m_130130_(message.currency);
        buffer.writeBoolean(message.hasBackpack);
    }

    static OpenVendorMenuPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates constructor arguments from left to right, so the six reads land in the
        // record's component order.
        return new OpenVendorMenuPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(),
                buffer.m_130242_(), buffer.m_130242_(), buffer.readBoolean());
    }

    static void handle(OpenVendorMenuPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier keeps ClientScreens unloaded on a dedicated server. The opening runs
        // after handle returns, on the main thread.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientScreens.openVendor(
                message.vendorId, message.femboyId, message.shopKind, message.ownedCosmetics,
                message.equippedCosmetic, message.currency, message.hasBackpack)));
        context.setPacketHandled(true);
    }
}
