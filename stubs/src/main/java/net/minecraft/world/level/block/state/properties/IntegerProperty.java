// Stand-in for the host's net.minecraft.world.level.block.state.properties.IntegerProperty, written for this mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.*;

public class IntegerProperty extends Property<Integer> {
    private final int max;

    /**
     * There is no range check here, whereas the game throws when min is negative or max is not
     * above min.
     */
    protected IntegerProperty(String name, int min, int max) {
        super(name, IntStream.rangeClosed(min, max).boxed().collect(Collectors.toList()));
        this.max = max;
    }

    public static IntegerProperty m_61631_(String name, int min, int max) { return new IntegerProperty(name, min, max); }

    public int max() { return max; }
}
