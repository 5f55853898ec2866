// Stand-in for the host's net.minecraft.client.gui.Font, written for this mod's calls.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public int m_92895_(String text) { return 0; }
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) { return null; }
}
