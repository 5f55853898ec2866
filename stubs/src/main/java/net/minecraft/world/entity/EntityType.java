// Stand-in for the host's net.minecraft.world.entity.EntityType, written for this mod's calls.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only four vanilla types exist here, each registered under the minecraft namespace when this
 * class loads, while the game defines every vanilla type.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20716_().m_20699_(0, 0));
    public static final EntityType<Player> f_20532_ = register("player", Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20716_().m_20699_(0.6F, 1.8F));
    public static final EntityType<Zombie> f_20501_ = register("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    static {
        DefaultAttributes.put(f_20532_, LivingEntity.m_21183_().m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, 1)
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_, 0.1).m_22265_());
        DefaultAttributes.put(f_20501_, Zombie.createAttributes().m_22265_());
    }

    private final EntityFactory<T> factory;
    private final float width, height;

    private EntityType(EntityFactory<T> factory, float width, float height) { this.factory = factory; this.width = width; this.height = height; }
    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    /**
     * This calls the factory directly, while the game's EntityType first returns null when the
     * type's feature flags are not enabled in the level.
     */
    public T m_20615_(Level level) { return factory.m_20721_(this, level); }
    public T create(Level level) { return m_20615_(level); }
    /** Host-facing: the entity of the tag's type id, loaded from the tag; empty when the id names no type. */
    public static Optional<Entity> create(CompoundTag tag, Level level) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.getString("id")));
        Entity entity = type == null ? null : type.m_20615_(level);
        if (entity != null) entity.load(tag);
        return Optional.ofNullable(entity);
    }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        // spawning categories, tracking, fire and the summon command's list play no part in this stand-in
        public static <T extends Entity> EntityType.Builder<T> m_20704_(EntityType.EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public EntityType.Builder<T> m_20698_() { return this; }
        public EntityType.Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        public EntityType.Builder<T> m_20702_(int range) { return this; }
        public EntityType.Builder<T> m_20717_(int interval) { return this; }
        public EntityType.Builder<T> m_20716_() { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height); }
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }
}
