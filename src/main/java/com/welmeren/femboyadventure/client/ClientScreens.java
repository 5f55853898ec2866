package com.welmeren.femboyadventure.client;

import net.minecraft.client.Minecraft;

public final class ClientScreens {
    public static void open(int entityId, int menu) {
        // Menu 1 opens the dye menu; every other value opens the adventure menu.
        Minecraft.m_91087_().m_91152_(menu == 1 ? new DyeMenuScreen(entityId) : new AdventureMenuScreen(entityId));
    }

    public static void openCosmetics(int entityId, int ownedMask, int equippedId, int currency) {
        Minecraft minecraft = Minecraft.m_91087_();
        // If the shop for this same entity is already open, its state is refreshed in place
        // instead of replacing the screen, so the open screen keeps its state.
        if (minecraft.f_91080_ instanceof CosmeticShopScreen screen && screen.isFor(entityId)) {
            screen.updateState(ownedMask, equippedId, currency);
            return;
        }
        minecraft.m_91152_(new CosmeticShopScreen(entityId, ownedMask, equippedId, currency));
    }

    public static void openVendor(int vendorId, int femboyId, int shopKind, int ownedMask, int equippedId, int currency, boolean hasBackpack) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Refreshing an open shop updates only the owned mask, equipped id, currency and backpack
        // flag; the femboy and shop kind are taken only when a new screen is created.
        if (minecraft.f_91080_ instanceof VendorShopScreen screen && screen.isFor(vendorId)) {
            screen.updateState(ownedMask, equippedId, currency, hasBackpack);
            return;
        }
        minecraft.m_91152_(new VendorShopScreen(vendorId, femboyId, shopKind, ownedMask, equippedId, currency, hasBackpack));
    }

    public static void openCommands(int entityId, int currentOrder, int hunger, int thirst, int currentMineral, boolean hasBackpack,
                                    boolean hasTool, boolean welmerenStyle) {
        Minecraft.m_91087_().m_91152_(new CommandWheelScreen(
                entityId, currentOrder, hunger, thirst, currentMineral, hasBackpack, hasTool, welmerenStyle
        ));
    }

    public static void openOwnerTreatment(int entityId) {
        Minecraft.m_91087_().m_91152_(new OwnerTreatmentScreen(entityId));
    }

    private ClientScreens() {
    }
}
