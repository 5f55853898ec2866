// Stand-in for the host's net.minecraftforge.network.PacketDistributor, written for this mod's calls.
package net.minecraftforge.network;

import java.util.function.*;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketDistributor.PacketTarget with(Supplier<T> input) { return new PacketTarget(input.get()); }

    public static class PacketTarget {
        private final Object target;

        PacketTarget(Object target) { this.target = target; }
    }
}
