// Stand-in for the host's net.minecraft.network.chat.FormattedText, written for this mod's calls.
package net.minecraft.network.chat;

public interface FormattedText {
}
