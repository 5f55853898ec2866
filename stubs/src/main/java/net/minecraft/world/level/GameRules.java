// Stand-in for the host's net.minecraft.world.level.GameRules, written for this mod's calls.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.nbt.CompoundTag;

public class GameRules {
    private static final Map<String, Key<?>> KEYS = new LinkedHashMap<>();
    /**
     * Only mobGriefing is defined here, defaulting to true as in the game, which defines many more
     * rules.
     */
    public static final GameRules.Key<GameRules.BooleanValue> f_46132_ = new Key<>("mobGriefing", () -> new BooleanValue(true));
    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    public GameRules() { KEYS.values().forEach(k -> rules.put(k, k.factory.get())); }

    @SuppressWarnings("unchecked")
    private <T extends Value<T>> T getRule(Key<T> key) { return (T) rules.get(key); }
    public boolean m_46207_(GameRules.Key<GameRules.BooleanValue> key) { return getRule(key).value; }

    /** Host-facing: sets a rule from its command text; false when the rule is unknown. */
    public boolean set(String name, String text) {
        Key<?> key = KEYS.get(name);
        if (key == null) return false;
        rules.get(key).setFrom(text);
        return true;
    }

    /** Host-facing (level.dat): each rule as its text, and back. */
    public CompoundTag createTag() {
        CompoundTag tag = new CompoundTag();
        rules.forEach((k, v) -> tag.putString(k.id, v.serialize()));
        return tag;
    }
    public void loadFromTag(CompoundTag tag) { rules.forEach((k, v) -> { if (tag.contains(k.id)) v.setFrom(tag.getString(k.id)); }); }

    public abstract static class Value<T extends GameRules.Value<T>> {
        protected abstract void setFrom(String text);
        public abstract String serialize();
    }

    public static class BooleanValue extends GameRules.Value<GameRules.BooleanValue> {
        private boolean value;
        BooleanValue(boolean value) { this.value = value; }
        protected void setFrom(String text) { value = Boolean.parseBoolean(text); }
        public String serialize() { return Boolean.toString(value); }
    }

    public static final class Key<T extends GameRules.Value<T>> {
        private final String id;
        private final java.util.function.Supplier<T> factory;
        Key(String id, java.util.function.Supplier<T> factory) { this.id = id; this.factory = factory; KEYS.put(id, this); }
    }
}
