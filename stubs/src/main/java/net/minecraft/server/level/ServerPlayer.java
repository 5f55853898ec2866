// Stand-in for the host's net.minecraft.server.level.ServerPlayer, written for this mod's calls.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    public final MinecraftServer server = null;
    public ServerLevel m_284548_() { return null; }
    public ServerLevel serverLevel() { return null; }
}
