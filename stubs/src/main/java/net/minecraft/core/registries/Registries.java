// Stand-in for the host's net.minecraft.core.registries.Registries, written for this mod's calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class Registries {
    public static final ResourceKey<Registry<Level>> DIMENSION = new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation("dimension"));
}
