// Stand-in for the host's net.minecraft.core.Holder, written for this mod's calls.
package net.minecraft.core;

public interface Holder<T> {
    T m_203334_();
    /**
     * The game's direct returns a Holder.Direct; this stub returns a Reference.
     */
    static <T> Holder<T> direct(T value) { return new Reference<>(value); }

    public static class Reference<T> implements Holder<T> {
        private final T value;
        public Reference(T value) { this.value = value; }
        public T m_203334_() { return value; }
    }
}
