// Stand-in for the host's net.minecraft.server.players.PlayerList, written for this mod's calls.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public abstract class PlayerList {
    public ServerPlayer m_11259_(UUID uuid) { return null; }
}
