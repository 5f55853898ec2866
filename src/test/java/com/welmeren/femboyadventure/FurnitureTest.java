/*
 * Exercises DecorBlock through ExampleHost's place, interact, break and tick actions. It counts
 * sounds in Minecraft.SHOWN and checks block states, seat entities and the piano's saved tag. Each
 * test gets a new host and an emptied log, so every sound count is per test.
 */
package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.block.DecorBlock;
import com.welmeren.femboyadventure.block.entity.DecorBlockEntity;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.FurnitureSeatEntity;
import com.welmeren.femboyadventure.registry.ModItems;
import example.ExampleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Issue 10: furniture placed, sat on, played, slept on and broken, through the host's actions. */
class FurnitureTest {
    private ExampleHost host;

    @BeforeEach
    void boot() {
        host = new ExampleHost();
        Minecraft.SHOWN.clear();
    }

    private void run(String... actions) { for (String a : actions) host.run(a); }

    /**
     * Matches whole lines, so one sound id never counts as another that shares its prefix.
     */
    private long heard(String sound) {
        return Minecraft.SHOWN.stream().filter(l -> l.equals("[sound] femboy_adventure:" + sound)).count();
    }

    /**
     * Only seat entities not marked removed are counted.
     */
    private long seats() {
        return host.level.getEntities().stream().filter(e -> e instanceof FurnitureSeatEntity && !e.m_213877_()).count();
    }

    @Test
    void placedFurnitureFacesThePlayerWithItsBlockEntity() {
        // By Minecraft's yaw convention 0 faces south and 90 faces west. Placement takes the
        // opposite, giving NORTH for the sofa and EAST for the chair.
        run("tp 0.5 -60 0.5 0", "place femboy_adventure:sofa_femboy 0 -60 3",
                "tp 0.5 -60 0.5 90", "place femboy_adventure:silla_femboy -3 -60 0");
        BlockState sofa = host.level.m_8055_(new BlockPos(0, -60, 3)), chair = host.level.m_8055_(new BlockPos(-3, -60, 0));
        assertEquals(Direction.NORTH, sofa.m_61143_(DecorBlock.FACING));
        assertEquals(Direction.EAST, chair.m_61143_(DecorBlock.FACING));
        assertInstanceOf(DecorBlockEntity.class, host.level.m_7702_(new BlockPos(-3, -60, 0)));
        assertEquals(2, heard("furniture_place"));
    }

    @Test
    void aChairSeatsOnePlayerFacingItsWayAndLetsThemOffInFront() {
        // The chair is taken by the player, the sound plays once, and a second interact spawns no
        // second seat.
        run("tp 0.5 -60 0.5 90", "place femboy_adventure:silla_femboy -3 -60 0", "interact -3 -60 0", "tick");
        assertInstanceOf(FurnitureSeatEntity.class, host.player.m_20202_());
        assertEquals(Direction.EAST.m_122435_(), host.player.m_146908_());
        assertEquals(1, heard("furniture_sit"));
        run("interact -3 -60 0", "tick");
        assertEquals(1, seats(), "a taken seat takes no one else");
        // Sneaking dismounts the player, and a few ticks later the empty seat is gone. The player
        // lands at x -1.6, 0.9 east of the chair's centre at -2.5, in front of the east-facing
        // chair.
        run("sneak on", "tick", "tick 3");
        assertNull(host.player.m_20202_());
        assertEquals(-1.6, host.player.m_20185_(), 1e-6);
        assertEquals(0, seats(), "an empty seat goes away");
    }

    @Test
    void thePianoTogglesItsTunesInOrderAndHerPerformance() {
        FemboyEntity femboy = TestWorld.femboy(host, 3.5, 5.5, FemboyEntity.OWNER_TREATMENT_UNSET);
        // Interacting with the piano sends her to sit at x = -2 + 0.5 + 1.15 = -0.65, which is
        // 1.15 from the block's centre.
        run("tp 0.5 -60 0.5 90", "place femboy_adventure:piano_femboy -2 -60 3", "interact -2 -60 3");
        assertTrue(femboy.isPianoSitting());
        assertEquals(-2 + 0.5 + 1.15, femboy.m_20185_(), 1e-6, "she sits in front of it");
        // Within 14 ticks the tune has started and played two notes.
        run("tick 14");
        assertEquals(1, heard("piano_start"));
        assertEquals(2, heard("piano_note"));
        run("interact -2 -60 3");
        assertEquals(1, heard("piano_stop"));
        assertFalse(femboy.isPianoSitting());
        DecorBlockEntity piano = (DecorBlockEntity) host.level.m_7702_(new BlockPos(-2, -60, 3));
        int[] songs = new int[3];
        // Each pass starts a tune, reads PianoSong from the saved tag, then stops it. The three
        // starts read 1, 2, 0, so the index cycles through three tunes.
        for (int i = 0; i < 3; i++) {
            run("interact -2 -60 3");
            songs[i] = piano.saveWithFullMetadata().m_128451_("PianoSong");
            run("interact -2 -60 3");
        }
        assertArrayEquals(new int[] {1, 2, 0}, songs);
    }

    @Test
    void theBedSounds() {
        run("place femboy_adventure:cama_femboy 3 -60 3", "interact 3 -60 3");
        assertEquals(1, heard("bed_use"));
    }

    @Test
    void breakingDropsItStopsThePianoSilentlyAndFreesWhoSits() {
        FemboyEntity pianist = TestWorld.femboy(host, 3.5, 5.5, FemboyEntity.OWNER_TREATMENT_UNSET);
        // Breaking a playing piano drops its item and plays the break sound. It plays no stop
        // sound, and the pianist is freed.
        run("tp 0.5 -60 0.5 90", "place femboy_adventure:piano_femboy -2 -60 3", "interact -2 -60 3", "break -2 -60 3");
        assertTrue(host.level.getEntities().stream().anyMatch(e -> e instanceof ItemEntity item
                && item.m_32055_().m_150930_(ModItems.PIANO_FEMBOY.get())));
        assertEquals(1, heard("furniture_break"));
        assertEquals(0, heard("piano_stop"));
        assertFalse(pianist.isPianoSitting());

        BlockPos chair = new BlockPos(-3, -60, 0);
        run("place femboy_adventure:silla_femboy -3 -60 0");
        assertTrue(pianist.assignOrder(host.player, FemboyEntity.ORDER_SIT, 0));
        // She is ticked at most 200 times until she is seated at the chair.
        for (int i = 0; i < 200 && !pianist.isSitting(); i++) host.tick();
        assertTrue(pianist.isSittingAt(chair));
        // A chair she occupies refuses the player.
        run("interact -3 -60 0", "tick");
        assertNull(host.player.m_20202_(), "her seat takes no player");
        // Breaking her chair returns her to the follow order.
        run("break -3 -60 0");
        assertEquals(FemboyEntity.ORDER_FOLLOW, pianist.getOrder());
        assertFalse(pianist.isSitting());

        // A player seated on a sofa is unseated when it breaks, and the seat is gone after one
        // tick.
        run("place femboy_adventure:sofa_femboy 0 -60 3", "interact 0 -60 3", "break 0 -60 3", "tick");
        assertNull(host.player.m_20202_(), "the seat goes with its sofa");
        assertEquals(0, seats());

        // A stand placed with setblock stays in place after a break action.
        run("setblock 5 -60 5 femboy_adventure:stand_cosmetics", "break 5 -60 5");
        assertInstanceOf(DecorBlock.class, host.level.m_8055_(new BlockPos(5, -60, 5)).m_60734_(), "stands can't be broken");
    }
}
