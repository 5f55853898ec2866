// Stand-in for the host's net.minecraft.client.multiplayer.ClientLevel, written for this mod's calls.
package net.minecraft.client.multiplayer;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** The client's view of the world: what it looks up is the integrated server's level (one process, shared entities). */
public class ClientLevel extends Level {
    private final ServerLevel server;

    /**
     * Lookups go to the server level; the game's client level keeps its own synced copies.
     */
    public ClientLevel(ServerLevel server) {
        super(true, server.m_46472_());
        this.server = server;
    }
    public long m_46467_() { return server.m_46467_(); }
    public boolean m_46461_() { return server.m_46461_(); }
    public BlockState m_8055_(BlockPos pos) { return server.m_8055_(pos); }
    public BlockEntity m_7702_(BlockPos pos) { return server.m_7702_(pos); }
    public Entity m_6815_(int id) { return server.m_6815_(id); }
    public Collection<Entity> getEntities() { return server.getEntities(); }
    public Collection<BlockEntity> getBlockEntities() { return server.getBlockEntities(); }
    public Player m_46003_(UUID uuid) { return server.m_46003_(uuid); }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { return server.m_6443_(type, box, filter); }
}
