// Stand-in for the host's net.minecraft.network.chat.MutableComponent, written for this mod's calls.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private static Map<String, String> lang;
    private final String text;
    private final Object[] args;

    // args == null: literal text; otherwise a translation key with its arguments
    MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }

    /**
     * Ignores the format and returns this unchanged, while the game's withStyle applies it to the
     * component's style.
     */
    public MutableComponent m_130940_(ChatFormatting format) { return this; }

    public String getString() {
        if (args == null) return text;
        String format = lang().getOrDefault(text, text);
        Matcher m = FORMAT.matcher(format);
        StringBuilder out = new StringBuilder();
        int next = 0, end = 0;
        while (m.find()) {
            out.append(format, end, m.start());
            end = m.end();
            if ("%".equals(m.group(2))) { out.append('%'); continue; }
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (i < 0 || i >= args.length) return format; // as the game: a bad template shows unformatted
            out.append(args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]));
        }
        return out.append(format.substring(end)).toString();
    }

    @Override public String toString() { return getString(); }

    /**
     * Always reads the Spanish table from the classpath, whatever language is selected, unlike the
     * game, which follows the chosen language.
     */
    private static synchronized Map<String, String> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            for (String namespace : new String[] {"minecraft", "femboy_adventure"}) // the game's texts, then the mod's
                try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/es_es.json")) {
                    if (in != null) lang.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType()));
                } catch (java.io.IOException ignored) { }
        }
        return lang;
    }
}
