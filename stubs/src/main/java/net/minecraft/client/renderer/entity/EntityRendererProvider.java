// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRendererProvider, written for this mod's calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(EntityRendererProvider.Context context);

    public static class Context {
        private final EntityRenderDispatcher dispatcher;
        public Context(EntityRenderDispatcher dispatcher) { this.dispatcher = dispatcher; }
        public EntityRenderDispatcher m_174022_() { return dispatcher; }
    }
}
