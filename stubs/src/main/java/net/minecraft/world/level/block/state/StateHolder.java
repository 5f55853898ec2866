// Stand-in for the host's net.minecraft.world.level.block.state.StateHolder, written for this mod's calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) { return null; }
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return null; }
}
