// Stand-in for the host's net.minecraft.client.server.IntegratedServer, written for this mod's calls.
package net.minecraft.client.server;

import java.io.File;
import net.minecraft.server.MinecraftServer;

/** The singleplayer server; the host creates it when a world is played. */
public class IntegratedServer extends MinecraftServer {
    private int publishedPort = -1;

    public IntegratedServer(File worldDir) { super(worldDir); }
    /** Open to LAN: only marks the server published (the stand-in has no network). */
    public boolean publishServer(int port) { publishedPort = port; return true; }
    public boolean m_6992_() { return publishedPort > -1; }
}
