// Stand-in for the host's net.minecraft.world.item.context.BlockPlaceContext, written for this mod's calls.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

// What a block item's placement knows (passed to Block.m_5573_ getStateForPlacement).
public class BlockPlaceContext {
    private final Player player;

    /**
     * A null player makes m_8125_ throw here; the game's context gives NORTH then.
     */
    public BlockPlaceContext(Player player) { this.player = player; }

    /** getHorizontalDirection: the way the placer looks. */
    public Direction m_8125_() { return player.m_6350_(); }
}
