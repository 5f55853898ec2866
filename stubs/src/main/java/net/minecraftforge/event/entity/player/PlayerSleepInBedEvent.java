// Stand-in for the host's net.minecraftforge.event.entity.player.PlayerSleepInBedEvent, written for this mod's calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class PlayerSleepInBedEvent extends PlayerEvent {
    private final BlockPos pos;
    private Player.BedSleepingProblem result;

    public PlayerSleepInBedEvent(Player player, BlockPos pos) { super(player); this.pos = pos; }
    public BlockPos getPos() { return pos; }
    public void setResult(Player.BedSleepingProblem result) { this.result = result; }
    public Player.BedSleepingProblem getResultStatus() { return result; }
}
