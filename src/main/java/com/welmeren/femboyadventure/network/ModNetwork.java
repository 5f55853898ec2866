/*
 * Owns the mod's single SimpleChannel: register attaches fourteen packet types to it, and since
 * CHANNEL is private, the static helpers here are the only way to send on it. The open*, sendPat*,
 * sendNeeds* and sendHorrorEvent helpers send a packet to one player; the open* ones build a
 * snapshot of a FemboyEntity or VendorEntity to open or refresh a screen. The single-argument
 * send* helpers push a message to the server. The cosmetic and machine action handlers answer by
 * calling the open* helpers again, so a round trip is client action, server change, fresh menu
 * snapshot.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.FemboyAdventure;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.VendorEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    /**
     * Version string checked in both directions with equals, so a peer whose channel reports any
     * other value is rejected.
     */
    private static final String PROTOCOL = "1";

    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            FemboyAdventure.id("main"), () -> PROTOCOL,
            PROTOCOL::equals, PROTOCOL::equals);
    /**
     * Discriminator counter. register hands out ids in call order from 0, so OpenMenuPacket gets 0
     * and HorrorEventPacket gets 13; moving or inserting a registration shifts every later id.
     */
    private static int messageId;

    public static void register() {
        // PLAY_TO_CLIENT entries are built on the server and handled on the client. PLAY_TO_SERVER
        // entries go the other way, and their handlers read the sending player from the context.
        CHANNEL.messageBuilder(OpenMenuPacket.class, messageId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenMenuPacket::encode)
                .decoder(OpenMenuPacket::decode)
                .consumerMainThread(OpenMenuPacket::handle)
                .add();
        CHANNEL.messageBuilder(MenuActionPacket.class, messageId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(MenuActionPacket::encode)
                .decoder(MenuActionPacket::decode)
                .consumerMainThread(MenuActionPacket::handle)
                .add();
        CHANNEL.messageBuilder(PatProgressPacket.class, messageId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PatProgressPacket::encode)
                .decoder(PatProgressPacket::decode)
                .consumerMainThread(PatProgressPacket::handle)
                .add();
        CHANNEL.messageBuilder(OpenCosmeticMenuPacket.class, messageId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenCosmeticMenuPacket::encode)
                .decoder(OpenCosmeticMenuPacket::decode)
                .consumerMainThread(OpenCosmeticMenuPacket::handle)
                .add();
        CHANNEL.messageBuilder(CosmeticActionPacket.class, messageId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CosmeticActionPacket::encode)
                .decoder(CosmeticActionPacket::decode)
                .consumerMainThread(CosmeticActionPacket::handle)
                .add();
        CHANNEL.messageBuilder(OpenVendorMenuPacket.class, messageId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenVendorMenuPacket::encode)
                .decoder(OpenVendorMenuPacket::decode)
                .consumerMainThread(OpenVendorMenuPacket::handle)
                .add();
        CHANNEL.messageBuilder(VendorActionPacket.class, messageId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(VendorActionPacket::encode)
                .decoder(VendorActionPacket::decode)
                .consumerMainThread(VendorActionPacket::handle)
                .add();
        CHANNEL.messageBuilder(OpenCommandMenuPacket.class, messageId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenCommandMenuPacket::encode)
                .decoder(OpenCommandMenuPacket::decode)
                .consumerMainThread(OpenCommandMenuPacket::handle)
                .add();
        CHANNEL.messageBuilder(FemboyCommandPacket.class, messageId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(FemboyCommandPacket::encode)
                .decoder(FemboyCommandPacket::decode)
                .consumerMainThread(FemboyCommandPacket::handle)
                .add();
        CHANNEL.messageBuilder(OpenOwnerTreatmentPacket.class, messageId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenOwnerTreatmentPacket::encode)
                .decoder(OpenOwnerTreatmentPacket::decode)
                .consumerMainThread(OpenOwnerTreatmentPacket::handle)
                .add();
        CHANNEL.messageBuilder(SetOwnerTreatmentPacket.class, messageId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SetOwnerTreatmentPacket::encode)
                .decoder(SetOwnerTreatmentPacket::decode)
                .consumerMainThread(SetOwnerTreatmentPacket::handle)
                .add();
        CHANNEL.messageBuilder(NeedsStatusPacket.class, messageId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(NeedsStatusPacket::encode)
                .decoder(NeedsStatusPacket::decode)
                .consumerMainThread(NeedsStatusPacket::handle)
                .add();
        CHANNEL.messageBuilder(FemboyNeedsAlertPacket.class, messageId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(FemboyNeedsAlertPacket::encode)
                .decoder(FemboyNeedsAlertPacket::decode)
                .consumerMainThread(FemboyNeedsAlertPacket::handle)
                .add();
        CHANNEL.messageBuilder(HorrorEventPacket.class, messageId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(HorrorEventPacket::encode)
                .decoder(HorrorEventPacket::decode)
                .consumerMainThread(HorrorEventPacket::handle)
                .add();
    }

    public static void openMenu(ServerPlayer player, int machineId, int menu) {
        // Each send targets just this player through PacketDistributor.PLAYER, not everyone near
        // the entity.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenMenuPacket(machineId, menu));
    }

    public static void sendAction(MenuActionPacket message) {
        // Client-side entry point: sendToServer carries the message over this channel to the
        // server.
        CHANNEL.sendToServer(message);
    }

    public static void openCosmeticMenu(ServerPlayer player, FemboyEntity femboy) {
        // equippedId comes from the equipped cosmetic's id(), and the last field is the player's
        // currency as counted by the femboy.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenCosmeticMenuPacket(femboy.m_19879_(), femboy.getOwnedCosmetics(), femboy.getEquippedCosmetic().id(), femboy.countCurrency(player)));
    }

    public static void openWardrobeMenu(ServerPlayer player, FemboyEntity femboy) {
        // Non-owners, and entities whose adventure has not started, get no packet at all, so a
        // wardrobe request from them ends silently.
        if (!femboy.isOwner(player) || !femboy.isAdventureStarted()) {
            return;
        }
        // Reuses the cosmetic-menu packet, putting -2 (has a backpack) or -1 (no backpack) where a
        // currency count would go.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenCosmeticMenuPacket(femboy.m_19879_(), femboy.getOwnedCosmetics(), femboy.getEquippedCosmetic().id(),
                        femboy.hasBackpack() ? -2 : -1));
    }

    public static void sendCosmeticAction(CosmeticActionPacket message) {
        CHANNEL.sendToServer(message);
    }

    public static void openVendorMenu(ServerPlayer player, VendorEntity vendor, FemboyEntity femboy) {
        // Sends two entity ids, the vendor's and the femboy's, plus the shop kind, the femboy's
        // owned and equipped cosmetics, the player's currency and the backpack flag.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenVendorMenuPacket(vendor.m_19879_(), femboy.m_19879_(), vendor.getShopKind(), femboy.getOwnedCosmetics(),
                        femboy.getEquippedCosmetic().id(), femboy.countCurrency(player), femboy.hasBackpack()));
    }

    public static void sendVendorAction(VendorActionPacket message) {
        CHANNEL.sendToServer(message);
    }

    public static void openCommandMenu(ServerPlayer player, FemboyEntity femboy) {
        // hasTool is sent as true when m_41619_ on the assigned tool returns false; the other
        // fields copy the femboy's current order, hunger, thirst, mineral, backpack and style.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenCommandMenuPacket(femboy.m_19879_(), femboy.getOrder(), femboy.getHunger(), femboy.getThirst(),
                        femboy.getSelectedMineral(), femboy.hasBackpack(), !femboy.getAssignedTool().m_41619_(),
                        femboy.isWelmerenStyle()));
    }

    public static void sendCommand(FemboyCommandPacket message) {
        CHANNEL.sendToServer(message);
    }

    public static void openOwnerTreatmentMenu(ServerPlayer player, FemboyEntity femboy) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenOwnerTreatmentPacket(femboy.m_19879_()));
    }

    public static void sendOwnerTreatment(SetOwnerTreatmentPacket message) {
        CHANNEL.sendToServer(message);
    }

    public static void sendPatProgress(ServerPlayer player, int progress, boolean welmerenStyle, boolean complete) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new PatProgressPacket(progress, welmerenStyle, complete));
    }

    public static void hidePatProgress(ServerPlayer player) {
        // A progress of -1 with both flags false is the hide form of the same packet that
        // sendPatProgress uses.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new PatProgressPacket(-1, false, false));
    }

    public static void sendNeedsStatus(ServerPlayer player, int hunger, int thirst, boolean welmeren) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new NeedsStatusPacket(hunger, thirst, welmeren));
    }

    public static void sendNeedsAlert(ServerPlayer player, int type, int value, boolean welmeren) {
        // type crosses the wire as a single byte, so values above 255 do not arrive intact.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new FemboyNeedsAlertPacket(type, value, welmeren));
    }

    public static void sendHorrorEvent(ServerPlayer player, int type, int cause) {
        // Both type and cause are single bytes on the wire, limited to 0 to 255.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new HorrorEventPacket(type, cause));
    }

    /**
     * The class holds only static state and helpers, and the private constructor keeps it from
     * being instantiated.
     */
    private ModNetwork() {}
}
