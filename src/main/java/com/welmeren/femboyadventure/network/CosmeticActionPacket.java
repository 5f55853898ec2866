/*
 * Carries a player's cosmetic request for a FemboyEntity from client to server. handle checks the
 * sender and target, then runs the chosen shop or wardrobe action on the entity and reopens a menu
 * through ModNetwork. messageKey turns any failed result into a chat translation key. encode and
 * decode keep the same three-field order.
 */
package com.welmeren.femboyadventure.network;

import com.welmeren.femboyadventure.cosmetic.CosmeticType;
import com.welmeren.femboyadventure.entity.FemboyEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record CosmeticActionPacket(int entityId, int action, int cosmeticId) {
    /**
     * Action codes. handle relies on their order: every code from WARDROBE_EQUIP upward reopens
     * the wardrobe, and lower ones reopen the cosmetic menu.
     */
    public static final int BUY = 0;
    public static final int EQUIP = 1;
    public static final int UNEQUIP = 2;
    public static final int OPEN_WARDROBE = 3;
    public static final int WARDROBE_EQUIP = 4;
    public static final int WARDROBE_UNEQUIP = 5;
    public static final int BACKPACK_EQUIP = 6;
    public static final int BACKPACK_UNEQUIP = 7;

    static void encode(CosmeticActionPacket message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.entityId);
        buffer.m_130130_(message.action);
        buffer.m_130130_(message.cosmeticId);
    }

    static CosmeticActionPacket decode(FriendlyByteBuf buffer) {
        return new CosmeticActionPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_());
    }

    static void handle(CosmeticActionPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        // A packet with no sending player is still marked handled, so it is consumed.
        if (player == null) {
            context.setPacketHandled(true);
            return;
        }
        context.enqueueWork(() -> {
            // The target must resolve to a FemboyEntity and the m_20280_ value must not exceed
            // 144.0; otherwise nothing happens and no menu is reopened.
            if (!(player.m_9236_().m_6815_(message.entityId) instanceof FemboyEntity femboy) || player.m_20280_(femboy) > 144.0) {
                return;
            }
            if (message.action == OPEN_WARDROBE) {
                ModNetwork.openWardrobeMenu(player, femboy);
                return;
            }
            // Resolved for every action, though the unequip and backpack branches ignore it.
            CosmeticType cosmetic = CosmeticType.byId(message.cosmeticId);
            FemboyEntity.CosmeticActionResult result = switch (message.action) {
                case BUY -> femboy.buyCosmetic(player, cosmetic);
                case EQUIP, WARDROBE_EQUIP -> femboy.equipCosmetic(player, cosmetic);
                case UNEQUIP, WARDROBE_UNEQUIP -> femboy.unequipCosmetic(player);
                case BACKPACK_EQUIP -> femboy.equipOwnedBackpack(player);
                case BACKPACK_UNEQUIP -> femboy.unequipBackpack(player);
                // An unknown code such as 9 yields NOT_ALLOWED and shows that message; because 9
                // is at least WARDROBE_EQUIP, it then reopens the wardrobe.
                default -> FemboyEntity.CosmeticActionResult.NOT_ALLOWED;
            };
            if (result != FemboyEntity.CosmeticActionResult.SUCCESS) {
                player.m_5661_(Component.m_237115_(messageKey(result)), false);
            }
            // OPEN_WARDROBE never reaches here, so codes 4 to 7 land in the wardrobe and 0 to 2 in
            // the cosmetic menu; openWardrobeMenu sends nothing unless the player owns the entity
            // and its adventure has started.
            if (message.action >= WARDROBE_EQUIP) {
                ModNetwork.openWardrobeMenu(player, femboy);
            } else {
                ModNetwork.openCosmeticMenu(player, femboy);
            }
        });
        context.setPacketHandled(true);
    }

    private static String messageKey(FemboyEntity.CosmeticActionResult result) {
        return switch (result) {
            case NOT_ENOUGH_CURRENCY -> "message.femboy_adventure.cosmetic_not_enough";
            case ALREADY_OWNED -> "message.femboy_adventure.cosmetic_already_owned";
            case NOT_OWNED -> "message.femboy_adventure.cosmetic_not_owned";
            // Covers NOT_ALLOWED and any other result not listed, so every failure gets a key.
            default -> "message.femboy_adventure.cosmetic_not_allowed";
        };
    }
}
