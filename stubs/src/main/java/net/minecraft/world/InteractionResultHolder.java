// Stand-in for the host's net.minecraft.world.InteractionResultHolder, written for this mod's calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) { this.result = result; this.object = object; }

    public static <T> InteractionResultHolder<T> m_19090_(T value) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, value); }
    public static <T> InteractionResultHolder<T> m_19096_(T value) { return new InteractionResultHolder<>(InteractionResult.CONSUME, value); }
    public static <T> InteractionResultHolder<T> m_19098_(T value) { return new InteractionResultHolder<>(InteractionResult.PASS, value); }
    public static <T> InteractionResultHolder<T> m_19100_(T value) { return new InteractionResultHolder<>(InteractionResult.FAIL, value); }
    public InteractionResult getResult() { return result; }
    public T getObject() { return object; }
}
