// Stand-in for the host's net.minecraft.world.level.block.state.properties.DirectionProperty, written for this mod's calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
}
