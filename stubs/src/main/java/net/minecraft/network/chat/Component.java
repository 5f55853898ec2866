// Stand-in for the host's net.minecraft.network.chat.Component, written for this mod's calls.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    public static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args); }
    public static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
    public static MutableComponent m_237115_(String key) { return new MutableComponent(key, new Object[0]); }
    String getString();
}
