// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRenderer, written for this mod's calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
}
