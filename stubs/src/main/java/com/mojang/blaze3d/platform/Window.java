// Stand-in for the host's com.mojang.blaze3d.platform.Window, written for this mod's calls.
package com.mojang.blaze3d.platform;

public final class Window {
    public int m_85445_() { return 0; }
    public int m_85446_() { return 0; }
}
