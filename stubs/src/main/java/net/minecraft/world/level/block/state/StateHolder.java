// Stand-in for the host's net.minecraft.world.level.block.state.StateHolder, written for this mod's calls.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O f_61112_;
    private final Map<Property<?>, Comparable<?>> values;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.f_61112_ = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    // The canonical holder of the owner with these values.
    protected abstract S withValues(Map<Property<?>, Comparable<?>> values);

    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    /**
     * The game throws when the state lacks the property or when the value is not one the property
     * allows. This adds any property and value without a check.
     */
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return withValues(next);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) value;
    }

    public String toString() {
        return f_61112_ + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().getName() + "=" + String.valueOf(e.getValue()).toLowerCase(Locale.ROOT))
                .collect(Collectors.joining(",", "[", "]")));
    }
}
