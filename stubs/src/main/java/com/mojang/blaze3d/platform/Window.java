// Stand-in for the host's com.mojang.blaze3d.platform.Window, written for this mod's calls.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int guiScaledWidth, guiScaledHeight;

    /**
     * Fixed at construction, whereas the game's window recomputes these on resize.
     */
    public Window(int guiScaledWidth, int guiScaledHeight) { this.guiScaledWidth = guiScaledWidth; this.guiScaledHeight = guiScaledHeight; }
    public int m_85445_() { return guiScaledWidth; }
    public int m_85446_() { return guiScaledHeight; }
}
