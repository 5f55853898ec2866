// Stand-in for the host's net.minecraft.Util, written for this mod's calls.
package net.minecraft;

public class Util {
    public static long m_137550_() { return 0; }
    public static Util.OS m_137581_() { return null; }

    public enum OS {
        ;
        public void m_137646_(String uri) { }
    }
}
