/*
 * Snapshot of a FemboyEntity built by ModNetwork.openCommandMenu and sent to one client, where
 * ClientScreens.openCommands opens the command screen with it. FemboyCommandPacket carries an
 * order and mineral back the other way.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.client.ClientScreens;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record OpenCommandMenuPacket(int entityId, int order, int hunger, int thirst, int mineral,
                                    boolean hasBackpack, boolean hasTool, boolean welmerenStyle) {
    static void encode(OpenCommandMenuPacket message, FriendlyByteBuf buffer) {
        // Writes five ints, then three booleans. decode must read the same eight fields in this
        // exact order, which holds because Java evaluates the constructor arguments left to right.
        buffer.m_130130_(message.entityId);
        buffer.m_130130_(message.order);
        buffer.m_130130_(message.hunger);
        buffer.m_130130_(message.thirst);
        buffer.m_130130_(message.mineral);
        buffer.writeBoolean(message.hasBackpack);
        buffer.writeBoolean(message.hasTool);
        buffer.writeBoolean(message.welmerenStyle);
    }

    static OpenCommandMenuPacket decode(FriendlyByteBuf buffer) {
        return new OpenCommandMenuPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(),
                buffer.m_130242_(), buffer.readBoolean(), buffer.readBoolean(), buffer.readBoolean());
    }

    static void handle(OpenCommandMenuPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Runs on the main thread and only on the client, passing every field through unchanged.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientScreens.openCommands(
                message.entityId, message.order, message.hunger, message.thirst, message.mineral,
                message.hasBackpack, message.hasTool, message.welmerenStyle)));
        context.setPacketHandled(true);
    }
}
