// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRenderDispatcher, written for this mod's calls.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public Quaternionf m_253208_() { return null; }
}
