// Stand-in for the host's net.minecraft.client.player.LocalPlayer, written for this mod's calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** The client's player: mirrors the server's player (the host copies its position and rotation) and shows its inventory. */
public class LocalPlayer extends Player {
    public ClientPacketListener f_108617_ = new ClientPacketListener();
    private final StatsCounter stats = new StatsCounter();
    private final Player serverPlayer;

    public LocalPlayer(ClientLevel level, Player serverPlayer) {
        super(level);
        this.serverPlayer = serverPlayer;
    }
    public StatsCounter m_108630_() { return stats; }
    /**
     * This is the server player's inventory object, not a synced copy.
     */
    public Inventory m_150109_() { return serverPlayer.m_150109_(); }
}
