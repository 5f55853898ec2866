/*
 * Tells a client that a hunger or thirst warning, critical or death state has occurred, handing
 * the type, value and style flag to ClientNeedsAlert.show on the client.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.client.ClientNeedsAlert;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record FemboyNeedsAlertPacket(int type, int value, boolean welmerenStyle) {
    public static final int WARNING_HUNGER = 0;
    public static final int WARNING_THIRST = 1;
    public static final int DEATH_HUNGER = 2;
    public static final int DEATH_THIRST = 3;
    public static final int CRITICAL_HUNGER = 4;
    public static final int CRITICAL_THIRST = 5;

    static void encode(FemboyNeedsAlertPacket message, FriendlyByteBuf buffer) {
        // type goes out as one byte and comes back through readUnsignedByte, so only 0 to 255
        // survive; the six constants fit, while 256 would arrive as 0.
        buffer.writeByte(message.type);
        buffer.m_130130_(message.value);
        buffer.writeBoolean(message.welmerenStyle);
    }

    static FemboyNeedsAlertPacket decode(FriendlyByteBuf buffer) {
        return new FemboyNeedsAlertPacket(buffer.readUnsignedByte(), buffer.m_130242_(), buffer.readBoolean());
    }

    static void handle(FemboyNeedsAlertPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork moves the call to the main thread. The nested supplier in unsafeRunWhenOn
        // runs it only on the client, so ClientNeedsAlert is not loaded elsewhere.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientNeedsAlert.show(message.type, message.value, message.welmerenStyle)));
        context.setPacketHandled(true);
    }
}
