// Stand-in for the host's net.minecraft.network.chat.Component, written for this mod's calls.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    public static MutableComponent m_237110_(String key, Object... args) { return null; }
    public static MutableComponent m_237113_(String text) { return null; }
    public static MutableComponent m_237115_(String key) { return null; }
    default String getString() { return null; }
}
