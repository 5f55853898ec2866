// Stand-in for the host's net.minecraft.core.Holder, written for this mod's calls.
package net.minecraft.core;

public interface Holder<T> {

    public static class Reference<T> implements Holder<T> {
        public T m_203334_() { return null; }
    }
}
