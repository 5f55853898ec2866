// Stand-in for the host's net.minecraft.client.player.LocalPlayer, written for this mod's calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public ClientPacketListener f_108617_;
    public StatsCounter m_108630_() { return null; }
}
