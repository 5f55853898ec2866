// Stand-in for the host's net.minecraft.client.MouseHandler, written for this mod's calls.
package net.minecraft.client;

public class MouseHandler {
    double xpos = -1, ypos = -1;
    boolean isLeftPressed;

    public boolean m_91560_() { return isLeftPressed; }
    public void m_91601_() { } // no real mouse to grab
}
