/*
 * Sends a horror event type and cause from server to client, where ClientHorrorEffects.show
 * receives both.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.client.ClientHorrorEffects;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record HorrorEventPacket(int type, int cause) {
    public static final int APPEAR = 0;
    public static final int BREACH_IMPACT = 1;
    public static final int FINALE = 2;

    static void encode(HorrorEventPacket message, FriendlyByteBuf buffer) {
        // Both fields take one byte each and are read back unsigned, so each must stay within 0 to
        // 255.
        buffer.writeByte(message.type);
        buffer.writeByte(message.cause);
    }

    static HorrorEventPacket decode(FriendlyByteBuf buffer) {
        return new HorrorEventPacket(buffer.readUnsignedByte(), buffer.readUnsignedByte());
    }

    static void handle(HorrorEventPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Queued onto the main thread and run only on the client, without loading
        // ClientHorrorEffects on other sides.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientHorrorEffects.show(message.type, message.cause)));
        context.setPacketHandled(true);
    }
}
