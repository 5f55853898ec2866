// Stand-in for the host's net.minecraftforge.registries.RegistryObject, written for this mod's calls.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.Holder;

public final class RegistryObject<T> implements Supplier<T> {
    public T get() { return null; }
    public Optional<Holder<T>> getHolder() { return null; }
}
