// Stand-in for the host's net.minecraftforge.network.NetworkHooks, written for this mod's calls.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    // Client and server share entity objects, so the spawn packet carries nothing.
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new SpawnEntity(); }

    public record SpawnEntity() implements Packet<ClientGamePacketListener> { }
}
