/*
 * Sends a progress count, a style flag and a completion flag to the client, where the handler
 * queues ClientPatHud.update with all three values. encode writes progress with m_130130_ and then
 * the two booleans, and decode must read them in that same order.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.client.ClientPatHud;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record PatProgressPacket(int progress, boolean welmerenStyle, boolean completed) {
    static void encode(PatProgressPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.progress);
        buffer.writeBoolean(packet.welmerenStyle);
        buffer.writeBoolean(packet.completed);
    }

    static PatProgressPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates constructor arguments left to right, so the reads match the write order
        // of progress, welmerenStyle, completed.
        return new PatProgressPacket(buffer.m_130242_(), buffer.readBoolean(), buffer.readBoolean());
    }

    static void handle(PatProgressPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // unsafeRunWhenOn with Dist.CLIENT keeps the HUD call off a dedicated server, and the call
        // runs on the main thread through enqueueWork rather than on the network thread.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientPatHud.update(packet.progress, packet.welmerenStyle, packet.completed)));
        context.setPacketHandled(true);
    }
}
