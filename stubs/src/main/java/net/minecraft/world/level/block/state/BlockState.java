// Stand-in for the host's net.minecraft.world.level.block.state.BlockState, written for this mod's calls.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

// One canonical state per block and value map, so states compare by identity as in the game.
public class BlockState extends BlockBehaviour.BlockStateBase {
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> cache;

    // The property-less state of a new block.
    public BlockState(Block owner) {
        this(owner, Map.of(), new HashMap<>());
    }

    private BlockState(Block owner, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> cache) {
        super(owner, values);
        this.cache = cache;
        cache.put(getValues(), this);
    }

    @Override
    protected BlockState withValues(Map<Property<?>, Comparable<?>> values) {
        BlockState state = cache.get(values);
        // States are made on first request here, while the game builds every combination up front.
        return state != null ? state : new BlockState(f_61112_, values, cache);
    }
}
