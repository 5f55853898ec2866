/*
 * Carries a machine id and a menu number from server to client, where the handler queues a call to
 * ClientScreens.open with both values. encode writes the two ints in field order and decode reads
 * them back in that same order, so the two methods must change together.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.client.ClientScreens;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record OpenMenuPacket(int machineId, int menu) {
    static void encode(OpenMenuPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.machineId);
        buffer.m_130130_(packet.menu);
    }

    static OpenMenuPacket decode(FriendlyByteBuf buffer) {
        return new OpenMenuPacket(buffer.m_130242_(), buffer.m_130242_());
    }

    static void handle(OpenMenuPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // DistExecutor runs the screen call only on the client, so on any other side the packet is
        // just marked handled.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientScreens.open(packet.machineId, packet.menu)));
        context.setPacketHandled(true);
    }
}
