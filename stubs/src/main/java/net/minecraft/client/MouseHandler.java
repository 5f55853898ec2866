// Stand-in for the host's net.minecraft.client.MouseHandler, written for this mod's calls.
package net.minecraft.client;

public class MouseHandler {
    public boolean m_91560_() { return false; }
    public void m_91601_() { }
}
