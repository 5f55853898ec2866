/*
 * Returns the font of the running Minecraft client instance.
 */
package com.welmeren.femboyadventure.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;

final class MinecraftAccess {
    private MinecraftAccess() {
    }

    static Font font() {
        return Minecraft.m_91087_().f_91062_;
    }
}
