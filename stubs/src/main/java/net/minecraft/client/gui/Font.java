// Stand-in for the host's net.minecraft.client.gui.Font, written for this mod's calls.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

// Plain metrics: every character is 6 px wide.
public class Font {
    public int m_92895_(String text) { return text.length() * 6; }

    /** Word-wraps the text into lines no wider than maxWidth (a longer single word keeps its own line). */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        // Splits only at spaces; the game also breaks lines at newlines.
        for (String word : (text instanceof Component c ? c.getString() : String.valueOf(text)).split(" ")) {
            if (line.length() > 0 && m_92895_(line + " " + word) > maxWidth) { lines.add(new Line(line.toString())); line.setLength(0); }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(new Line(line.toString()));
        return lines;
    }

    record Line(String text) implements FormattedCharSequence {
        public String toString() { return text; }
    }
}
