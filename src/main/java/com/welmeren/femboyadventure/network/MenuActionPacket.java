/*
 * Carries a player's choice from a MachineEntity's menu to the server. The server then starts an
 * adventure or applies a dye or the Welmeren style, and after a successful appearance change it
 * reopens the menu through ModNetwork.openMenu. Fields are written and read in the order
 * machineId, action, dyeId.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.entity.MachineEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraftforge.network.NetworkEvent;

public record MenuActionPacket(int machineId, int action, int dyeId) {
    /**
     * Only these three codes do anything; any other action is ignored without a reply.
     */
    public static final int START_ADVENTURE = 0;
    public static final int APPLY_DYE = 1;
    public static final int APPLY_WELMEREN = 2;

    static void encode(MenuActionPacket message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.machineId);
        buffer.m_130130_(message.action);
        buffer.m_130130_(message.dyeId);
    }

    static MenuActionPacket decode(FriendlyByteBuf buffer) {
        return new MenuActionPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_());
    }

    static void handle(MenuActionPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        if (player == null) {
            context.setPacketHandled(true);
            return;
        }
        context.enqueueWork(() -> {
            // The entity must be a MachineEntity and the m_20280_ value at most 144.0, the same
            // limit the femboy packets use.
            if (player.m_9236_().m_6815_(message.machineId) instanceof MachineEntity machine
                    && player.m_20280_(machine) <= 144.0) {
                if (message.action == START_ADVENTURE) {
                    // No menu is reopened after starting an adventure.
                    machine.startAdventure(player);
                } else if (message.action == APPLY_DYE) {
                    // dyeId is read only for this action; the other actions leave it unused.
                    if (machine.applyDye(player, DyeColor.m_41053_(message.dyeId))) {
                        // Menu 0 on success and 1 on a failed dye reopens the menu in a
                        // different state; the chat line tells the player the dye must be in their
                        // inventory.
                        ModNetwork.openMenu(player, machine.m_19879_(), 0);
                    } else {
                        player.m_5661_(Component.m_237113_("Necesitas tener ese tinte en tu inventario."), false);
                        ModNetwork.openMenu(player, machine.m_19879_(), 1);
                    }
                } else if (message.action == APPLY_WELMEREN && machine.applyWelmerenStyle(player)) {
                    ModNetwork.openMenu(player, machine.m_19879_(), 0);
                }
            }
        });
        context.setPacketHandled(true);
    }
}
