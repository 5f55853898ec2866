package com.welmeren.femboyadventure.client;

import net.minecraft.client.Minecraft;

public final class ClientScreens {
    public static void open(int entityId, int mode) {
        // Mode 1 opens the dye menu; every other value opens the adventure menu.
        Minecraft.m_91087_().m_91152_(mode == 1 ? new DyeMenuScreen(entityId) : new AdventureMenuScreen(entityId));
    }

    public static void openCosmetics(int entityId, int acc, int culo, int pene) {
        Minecraft minecraft = Minecraft.m_91087_();
        // If the shop for this same entity is already open, its state is refreshed in place
        // instead of replacing the screen, so the open screen keeps its state.
        if (minecraft.f_91080_ instanceof CosmeticShopScreen screen && screen.isFor(entityId)) {
            screen.updateState(acc, culo, pene);
            return;
        }
        minecraft.m_91152_(new CosmeticShopScreen(entityId, acc, culo, pene));
    }

    public static void openVendor(int entityId, int level, int pleasure, int techniqueXp, int money, int passiveTier, boolean purchased) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Refreshing an open shop updates only technique XP, money, passive tier and purchased;
        // level and pleasure are taken only when a new screen is created.
        if (minecraft.f_91080_ instanceof VendorShopScreen screen && screen.isFor(entityId)) {
            screen.updateState(techniqueXp, money, passiveTier, purchased);
            return;
        }
        minecraft.m_91152_(new VendorShopScreen(entityId, level, pleasure, techniqueXp, money, passiveTier, purchased));
    }

    public static void openCommands(int entityId, int mode, int level, int trust, int totalTreats, boolean relinkMode,
                                    boolean validSpot, boolean live) {
        Minecraft.m_91087_().m_91152_(new CommandWheelScreen(
                entityId, mode, level, trust, totalTreats, relinkMode, validSpot, live
        ));
    }

    public static void openOwnerTreatment(int entityId) {
        Minecraft.m_91087_().m_91152_(new OwnerTreatmentScreen(entityId));
    }

    private ClientScreens() {
    }
}
