// Stand-in for the host's net.minecraft.server.level.ServerLevel, written for this mod's calls.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    public DimensionDataStorage getDataStorage() { return null; }
    public List<ServerPlayer> m_6907_() { return null; }
    public MinecraftServer m_7654_() { return null; }
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
    public Entity m_8791_(UUID uuid) { return null; }
    public boolean m_8802_(BlockPos pos) { return false; }
}
