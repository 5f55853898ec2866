// Stand-in for the host's net.minecraft.server.players.PlayerList, written for this mod's calls.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public abstract class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    /** getPlayers(): host-facing, the host adds the player who logs in. */
    public List<ServerPlayer> m_11314_() { return players; }
    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }
}
