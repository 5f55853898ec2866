// Stand-in for the host's net.minecraft.world.level.block.state.properties.Property, written for this mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

/**
 * Properties compare by identity here. The game compares them at least by name and value type.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, Collection<T> values) { this.name = name; this.values = List.copyOf(values); }

    public String getName() { return name; }
    public Collection<T> getPossibleValues() { return values; }
    public String toString() { return name; }
}
