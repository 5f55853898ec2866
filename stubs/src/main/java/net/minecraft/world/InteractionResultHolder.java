// Stand-in for the host's net.minecraft.world.InteractionResultHolder, written for this mod's calls.
package net.minecraft.world;

// Only the stack is read (by the host's `use`); success, consume, pass and fail differ in nothing else here.
public class InteractionResultHolder<T> {
    private final T object;

    private InteractionResultHolder(T object) { this.object = object; }

    public static <T> InteractionResultHolder<T> m_19090_(T value) { return new InteractionResultHolder<>(value); }
    public static <T> InteractionResultHolder<T> m_19096_(T value) { return new InteractionResultHolder<>(value); }
    public static <T> InteractionResultHolder<T> m_19098_(T value) { return new InteractionResultHolder<>(value); }
    public static <T> InteractionResultHolder<T> m_19100_(T value) { return new InteractionResultHolder<>(value); }
    public T getObject() { return object; }
}
