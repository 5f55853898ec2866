// Stand-in for the host's net.minecraft.world.entity.EntityType, written for this mod's calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = null;
    public T create(Level level) { return null; }
    public T m_20615_(Level level) { return null; }

    public static class Builder<T extends Entity> {
        public static <T extends Entity> EntityType.Builder<T> m_20704_(EntityType.EntityFactory<T> factory, MobCategory category) { return null; }
        public EntityType.Builder<T> m_20698_() { return null; }
        public EntityType.Builder<T> m_20699_(float width, float height) { return null; }
        public EntityType.Builder<T> m_20702_(int range) { return null; }
        public EntityType<T> m_20712_(String id) { return null; }
        public EntityType.Builder<T> m_20716_() { return null; }
        public EntityType.Builder<T> m_20717_(int interval) { return null; }
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }
}
