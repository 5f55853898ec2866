// Stand-in for the host's net.minecraft.Util, written for this mod's calls.
package net.minecraft;

import net.minecraft.client.Minecraft;

public class Util {
    public static long m_137550_() { return System.nanoTime() / 1_000_000L; }
    public static Util.OS m_137581_() {
        String os = System.getProperty("os.name").toLowerCase(java.util.Locale.ROOT);
        return os.contains("win") ? OS.WINDOWS : os.contains("mac") ? OS.OSX : os.contains("linux") || os.contains("unix") ? OS.LINUX : OS.UNKNOWN;
    }

    public enum OS {
        LINUX, WINDOWS, OSX, UNKNOWN;
        // No browser in the stand-in: the link is shown to the player.
        public void m_137646_(String uri) { Minecraft.show("[link] " + uri); }
    }
}
