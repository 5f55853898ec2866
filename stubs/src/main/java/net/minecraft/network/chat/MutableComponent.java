// Stand-in for the host's net.minecraft.network.chat.MutableComponent, written for this mod's calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    public MutableComponent m_130940_(ChatFormatting format) { return null; }
}
