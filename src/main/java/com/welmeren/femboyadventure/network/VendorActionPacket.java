/*
 * Handles a request a client makes at a vendor: it carries the vendor and femboy ids, an action
 * code and a value, and the server checks the vendor and the player's owned femboy before
 * dispatching on the action. Each action helper charges through FemboyEntity.spendCurrency,
 * reports refusals to the player as chat messages and returns whether the sale went through. After
 * any dispatched attempt the server plays a purchase or fail sound and reopens the vendor menu
 * through ModNetwork.openVendorMenu.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.cosmetic.CosmeticType;
import com.welmeren.femboyadventure.dialogue.DialogueCategory;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.VendorEntity;
import com.welmeren.femboyadventure.registry.ModSounds;
import com.welmeren.femboyadventure.shop.VendorOffer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * value is read according to action: a CosmeticType id for buying or equipping, a DyeColor id for
 * APPLY_DYE, and a VendorOffer id for BUY_OFFER.
 */
public record VendorActionPacket(int vendorId, int femboyId, int action, int value) {
    /**
     * Action codes carried in the action field; any other number falls to the default branch in
     * process and counts as a failed sale.
     */
    public static final int BUY_COSMETIC = 0;
    public static final int EQUIP_COSMETIC = 1;
    public static final int UNEQUIP_COSMETIC = 2;
    public static final int APPLY_DYE = 3;
    public static final int APPLY_WELMEREN = 4;
    public static final int BUY_OFFER = 5;
    /**
     * Flat currency cost for either a dye change or the Welmeren style.
     */
    public static final int COLOR_CHANGE_PRICE = 3;

    static void encode(VendorActionPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.vendorId);
        buffer.m_130130_(packet.femboyId);
        buffer.m_130130_(packet.action);
        buffer.m_130130_(packet.value);
    }

    static VendorActionPacket decode(FriendlyByteBuf buffer) {
        return new VendorActionPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_());
    }

    /**
     * Runs off the main thread, so the work is handed to enqueueWork, and the packet is marked
     * handled whether or not a sender exists.
     */
    static void handle(VendorActionPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        ServerPlayer player = context.getSender();
        if (player == null) {
            context.setPacketHandled(true);
            return;
        }

        context.enqueueWork(() -> process(player, packet));
        context.setPacketHandled(true);
    }

    private static void process(ServerPlayer player, VendorActionPacket packet) {
        // The vendor must resolve from vendorId in the player's level, and m_20280_ to it must not
        // exceed 144; otherwise the request is dropped silently, with no sound and no menu
        // refresh.
        if (!(player.m_9236_().m_6815_(packet.vendorId) instanceof VendorEntity vendor) || player.m_20280_(vendor) > 144.0D) {
            return;
        }

        // The femboy comes from the vendor's lookup for this player, and is then checked again to
        // be owned by the player and to have started its adventure; failing any check also drops
        // the request silently.
        FemboyEntity femboy = vendor.findOwnedFemboy(player);
        if (femboy == null || !femboy.isOwnedBy(player) || !femboy.isAdventureStarted()) {
            return;
        }

        // Shop kind 0 sells cosmetics, shop kind 1 sells furniture offers
        boolean success = switch (packet.action) {
            // Every case also requires a matching shop kind, and && short-circuits, so BUY_OFFER
            // sent to a cosmetics vendor returns false without calling buyOffer and so without
            // charging anything.
            case BUY_COSMETIC -> vendor.getShopKind() == VendorEntity.COSMETICS
                    && cosmeticAction(player, femboy.buyCosmetic(player, CosmeticType.byId(packet.value)));
            case EQUIP_COSMETIC -> vendor.getShopKind() == VendorEntity.COSMETICS
                    && cosmeticAction(player, femboy.equipCosmetic(player, CosmeticType.byId(packet.value)));
            case UNEQUIP_COSMETIC -> vendor.getShopKind() == VendorEntity.COSMETICS
                    && cosmeticAction(player, femboy.unequipCosmetic(player));
            case APPLY_DYE -> vendor.getShopKind() == VendorEntity.COSMETICS
                    && applyDye(player, femboy, DyeColor.m_41053_(packet.value));
            case APPLY_WELMEREN -> vendor.getShopKind() == VendorEntity.COSMETICS && applyWelmerenStyle(player, femboy);
            case BUY_OFFER -> vendor.getShopKind() == VendorEntity.FURNITURE
                    && buyOffer(player, femboy, VendorOffer.byId(packet.value));
            default -> false;
        };

        // Success plays the sale animation for the vendor's shop kind and the purchase sound at
        // the vendor; any failure, including a wrong shop kind or an unknown action, plays the
        // fail sound at the player.
        if (success) {
            vendor.triggerAnim("sale", vendor.getShopKind() == VendorEntity.FURNITURE ? "sale_furniture" : "sale_cosmetics");
            player.m_9236_().m_5594_(null, vendor.m_20183_(), ModSounds.SHOP_PURCHASE.get(), SoundSource.NEUTRAL, 1.2F, 1.0F);
        } else {
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.SHOP_FAIL.get(), SoundSource.PLAYERS, 1.05F, 1.0F);
        }
        // The menu is reopened after both success and failure.
        ModNetwork.openVendorMenu(player, vendor, femboy);
    }

    /**
     * Turns a cosmetic result into a boolean, sending a message for anything but SUCCESS; results
     * without their own key in the switch get the generic not-allowed message.
     */
    private static boolean cosmeticAction(ServerPlayer player, FemboyEntity.CosmeticActionResult result) {
        if (result == FemboyEntity.CosmeticActionResult.SUCCESS) {
            return true;
        }
        String key = switch (result) {
            case NOT_ENOUGH_CURRENCY -> "message.femboy_adventure.cosmetic_not_enough";
            case ALREADY_OWNED -> "message.femboy_adventure.cosmetic_already_owned";
            case NOT_OWNED -> "message.femboy_adventure.cosmetic_not_owned";
            default -> "message.femboy_adventure.cosmetic_not_allowed";
        };
        player.m_5661_(Component.m_237115_(key), false);
        return false;
    }

    private static boolean applyDye(ServerPlayer player, FemboyEntity femboy, DyeColor color) {
        // Reapplying the current dye is refused free of charge, unless Welmeren style is active,
        // since switching back to a plain dye is then a real change.
        if (!femboy.isWelmerenStyle() && femboy.getDyeColor() == color) {
            return false;
        }
        // Payment is checked before any change, so a failed payment leaves the dye as it was; the
        // message is given COLOR_CHANGE_PRICE, 3, as its argument.
        if (!femboy.spendCurrency(player, COLOR_CHANGE_PRICE)) {
            player.m_5661_(Component.m_237110_("message.femboy_adventure.color_not_enough", COLOR_CHANGE_PRICE), false);
            return false;
        }
        femboy.setDyeColor(color);
        femboy.requestDialogue(DialogueCategory.COSMETIC);
        femboy.m_5496_(ModSounds.COLOR_CHANGE.get(), 1.15F, 1.0F);
        return true;
    }

    private static boolean applyWelmerenStyle(ServerPlayer player, FemboyEntity femboy) {
        // Applying Welmeren style twice is refused without charging.
        if (femboy.isWelmerenStyle()) {
            return false;
        }
        // Same order as applyDye: refuse repeats first, then charge, and only then change the
        // style, request dialogue and play the sound.
        if (!femboy.spendCurrency(player, COLOR_CHANGE_PRICE)) {
            player.m_5661_(Component.m_237110_("message.femboy_adventure.color_not_enough", COLOR_CHANGE_PRICE), false);
            return false;
        }
        femboy.setWelmerenStyle();
        femboy.requestDialogue(DialogueCategory.COSMETIC_WELMEREN);
        femboy.m_5496_(ModSounds.COLOR_CHANGE.get(), 1.15F, 1.0F);
        return true;
    }

    /**
     * Sells one VendorOffer: the backpack is equipped on the femboy directly, and every other
     * offer is given to the player as a single item stack.
     */
    private static boolean buyOffer(ServerPlayer player, FemboyEntity femboy, VendorOffer offer) {
        // A second backpack is refused before payment, so it costs nothing.
        if (offer == VendorOffer.BACKPACK && femboy.hasBackpack()) {
            player.m_5661_(Component.m_237115_("message.femboy_adventure.backpack_already_owned"), false);
            return false;
        }
        // The not-enough message here reuses the cosmetic key rather than the color one.
        if (!femboy.spendCurrency(player, offer.price())) {
            player.m_5661_(Component.m_237115_("message.femboy_adventure.cosmetic_not_enough"), false);
            return false;
        }
        if (offer == VendorOffer.BACKPACK) {
            femboy.equipBackpack();
            return true;
        }
        ItemStack stack = new ItemStack(offer.item());
        // A whistle stack stores the player's and the femboy's m_20148_ values in its tag under
        // FemboyOwner and LinkedFemboy.
        if (offer == VendorOffer.WHISTLE) {
            stack.m_41784_().m_128362_("FemboyOwner", player.m_20148_());
            stack.m_41784_().m_128362_("LinkedFemboy", femboy.m_20148_());
        }
        // When m_36054_ returns false the stack is handed to m_36176_ instead, and the purchase
        // still counts as a success.
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
        // Only furniture offers request FURNITURE dialogue; the sale succeeds either way.
        if (offer.isFurniture()) {
            femboy.requestDialogue(DialogueCategory.FURNITURE);
        }
        return true;
    }
}
