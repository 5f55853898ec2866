// Stand-in for the host's net.minecraftforge.registries.RegistryObject, written for this mod's calls.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    void fill(T value) { this.value = value; }

    public ResourceLocation getId() { return id; }

    public T get() {
        // Forge throws NullPointerException here, while this stub throws IllegalStateException.
        if (value == null) throw new IllegalStateException("Registry object not present: " + id);
        return value;
    }

    public Optional<Holder<T>> getHolder() { return value == null ? Optional.empty() : Optional.of(Holder.direct(value)); }
}
