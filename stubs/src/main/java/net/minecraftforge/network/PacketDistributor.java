// Stand-in for the host's net.minecraftforge.network.PacketDistributor, written for this mod's calls.
package net.minecraftforge.network;

import java.util.function.*;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    // One process, one client: every packet goes to it.
    public PacketDistributor.PacketTarget with(Supplier<T> input) { return new PacketTarget(); }

    public static class PacketTarget {
    }
}
