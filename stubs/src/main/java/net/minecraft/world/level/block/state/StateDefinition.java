// Stand-in for the host's net.minecraft.world.level.block.state.StateDefinition, written for this mod's calls.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    // The properties a block declares in createBlockStateDefinition (m_7926_); its default state starts at their first values.
    public static class Builder<O, S> {
        public final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> m_61104_(Property<?>... properties) { this.properties.addAll(List.of(properties)); return this; }
    }
}
