/*
 * Pushes hunger and thirst values and a style flag from server to client, where
 * ClientNeedsHud.update takes them; ModNetwork.sendNeedsStatus builds it.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.client.ClientNeedsHud;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record NeedsStatusPacket(int hunger, int thirst, boolean welmerenStyle) {
    static void encode(NeedsStatusPacket message, FriendlyByteBuf buffer) {
        // Writes hunger, then thirst, then the flag. decode reads them in that order because Java
        // evaluates constructor arguments left to right.
        buffer.m_130130_(message.hunger);
        buffer.m_130130_(message.thirst);
        buffer.writeBoolean(message.welmerenStyle);
    }

    static NeedsStatusPacket decode(FriendlyByteBuf buffer) {
        return new NeedsStatusPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.readBoolean());
    }

    static void handle(NeedsStatusPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Queued to the main thread and run only on the client.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientNeedsHud.update(message.hunger, message.thirst, message.welmerenStyle)));
        context.setPacketHandled(true);
    }
}
