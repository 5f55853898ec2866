// Stand-in for the host's net.minecraftforge.registries.DeferredRegister, written for this mod's calls.
package net.minecraftforge.registries;

import java.util.function.*;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return null; }
    public void register(IEventBus bus) { }
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) { return null; }
}
