// Stand-in for the host's net.minecraft.world.InteractionResultHolder, written for this mod's calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    public static <T> InteractionResultHolder<T> m_19090_(T value) { return null; }
    public static <T> InteractionResultHolder<T> m_19096_(T value) { return null; }
    public static <T> InteractionResultHolder<T> m_19098_(T value) { return null; }
    public static <T> InteractionResultHolder<T> m_19100_(T value) { return null; }
}
