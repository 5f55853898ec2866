/*
 * Exercises the machine each player gets at login and the femboy it summons, through ExampleHost
 * commands and fixed click positions in a 427x240 window. insert holds a flower and interacts with
 * the machine; summon feeds the four flowers, waits out the summoning and opens the machine.
 * Helpers list live entities by class, count items through TestWorld and name the open screen's
 * class. Tests compare machine stages, the femboy's colour and flags, inventory counts and lines
 * in Minecraft.SHOWN, and send packets through ModNetwork directly to check that a non-owner or a
 * repeated choice changes nothing.
 */
package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.client.*;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.MachineEntity;
import com.welmeren.femboyadventure.network.MenuActionPacket;
import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.network.SetOwnerTreatmentPacket;
import com.welmeren.femboyadventure.world.MachineSavedData;
import example.ExampleHost;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

/** Issue 5: the machine placed at login, the flower ritual, its menu and the owner's treatment. */
class MachineTest {
    // Window 427x240: adventure menu buttons, the red swatch, the Welmeren swatch, treatment choices.
    static final String START = "click 213 110", DYES = "click 213 165", RED = "click 278 163",
            WELMEREN = "click 213 194", FEMENINO = "click 213 138";

    /**
     * One host per test instance; the first test finds a machine right away, so the host's setup
     * already includes the player's login.
     */
    final ExampleHost host = new ExampleHost();

    <T> List<T> all(Class<T> type) {
        // Removed entities are filtered out; get(0) in machine() and femboy() throws when none of
        // that type is alive.
        return host.level.getEntities().stream().filter(e -> type.isInstance(e) && !e.m_213877_()).map(type::cast).toList();
    }

    MachineEntity machine() { return all(MachineEntity.class).get(0); }

    FemboyEntity femboy() { return all(FemboyEntity.class).get(0); }

    void run(String... actions) { for (String a : actions) host.run(a); }

    boolean shown(String line) { return Minecraft.SHOWN.contains(line); }

    void insert(String flower) { run("hold minecraft:" + flower, "interact femboy_adventure:machine"); }

    /** The four flowers, the summoning, and the owner opening the machine (stage 4). */
    void summon() {
        for (String f : new String[] {"oxeye_daisy", "allium", "poppy", "dandelion"}) insert(f);
        // The 72 ticks after the fourth flower are enough for the summoning, as
        // fourFlowersSummonHer shows through the IDLE_ON stage and the femboy's presence; the
        // later interact and 50 ticks open the machine.
        run("tick 72", "interact femboy_adventure:machine", "tick 50");
    }

    int count(net.minecraft.world.item.Item item) { return TestWorld.count(host, item); }

    /**
     * Reads f_91080_ on the client and reports "none" when it is null, so tests compare simple
     * class names as strings.
     */
    String screen() { return Minecraft.m_91087_().f_91080_ == null ? "none" : Minecraft.m_91087_().f_91080_.getClass().getSimpleName(); }

    @Test
    void placedOnceBehindThePlayerOnClearedGround() {
        MachineEntity machine = machine();
        // The machine stands at z = -4.5, and a second login event for the same player adds none,
        // matching MachineSavedData recording that player as spawned.
        assertEquals(-4.5, machine.m_20189_());
        assertTrue(machine.isOwner(host.player));
        assertTrue(MachineSavedData.get(host.level).isSpawned(host.player.m_20148_()));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(host.player));
        assertEquals(1, all(MachineEntity.class).size());

        // another player logs in where blocks stand behind them: the 7x7 space is cleared, bedrock stays
        run("setblock 11 -60 5 minecraft:stone", "setblock 8 -55 3 minecraft:stone", "setblock 12 -59 6 minecraft:bedrock");
        ServerPlayer other = new ServerPlayer(host.server, host.level);
        other.m_7678_(10.5, -60, 10.5, 0, 0);
        host.level.addNewPlayer(other);
        Minecraft.SHOWN.clear();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(other));
        assertEquals(2, all(MachineEntity.class).size());
        assertTrue(shown("[sound] femboy_adventure:machine_spawn"));
        assertTrue(host.level.m_8055_(new BlockPos(11, -60, 5)).m_60795_());
        assertTrue(host.level.m_8055_(new BlockPos(8, -55, 3)).m_60795_());
        assertTrue(host.level.m_8055_(new BlockPos(12, -59, 6)).m_60713_(Blocks.f_50752_));
    }

    @Test
    void fourFlowersSummonHer() {
        Minecraft.SHOWN.clear();
        summon();
        // distinct() keeps each sound's first appearance in order, so this fixes the order of the
        // six sounds but not how often each plays.
        assertEquals(List.of("[sound] femboy_adventure:flower_insert", "[sound] femboy_adventure:machine_charge",
                "[sound] femboy_adventure:machine_lightning", "[sound] femboy_adventure:femboy_arrive",
                "[sound] femboy_adventure:machine_summon", "[sound] femboy_adventure:machine_open"),
                Minecraft.SHOWN.stream().filter(l -> l.startsWith("[sound]")).distinct().toList());
        assertTrue(Minecraft.SHOWN.stream().anyMatch(l -> l.startsWith("[+] minecraft:lightning_bolt")));
        assertEquals(MachineEntity.IDLE_ON, machine().getStage());
        assertEquals(DyeColor.BLACK, femboy().getDyeColor());
        // She stands exactly 0.76 above the machine's y.
        assertEquals(machine().m_20186_() + 0.76, femboy().m_20186_());
        assertEquals(0, count(Items.f_41940_));
        run("interact femboy_adventure:femboy");
        assertEquals("AdventureMenuScreen", screen());
    }

    @Test
    void aRepeatedOrOtherItemIsRefusedAndKept() {
        run("hold minecraft:stone", "interact femboy_adventure:machine");
        // Stone is refused and stays in hand; a second poppy is refused too, leaving the delivered
        // mask at 4 and one item of the counted kind in the inventory.
        assertEquals(1, host.player.m_21205_().m_41613_());
        insert("poppy");
        insert("poppy");
        assertEquals(4, machine().getDeliveredMask());
        assertEquals(1, count(Items.f_41940_));
        run("hold minecraft:stone", "interact femboy_adventure:machine");
        assertEquals(1, host.player.m_21205_().m_41613_());
        // With only one flower delivered, 80 ticks end in IDLE_OFF and no femboy.
        run("tick 80");
        assertEquals(MachineEntity.IDLE_OFF, machine().getStage());
        assertTrue(all(FemboyEntity.class).isEmpty());
    }

    @Test
    void theMenuDyesOnlyWithTheDyeAndStarts() {
        summon();
        // The red swatch uses up the one red dye, so the second click below is refused with a chat
        // line and the dye menu stays open, while the white dye stays untouched.
        run("give minecraft:red_dye", "give minecraft:white_dye", "interact femboy_adventure:machine", DYES, RED);
        assertEquals(DyeColor.RED, femboy().getDyeColor());
        assertEquals(0, count(DyeItem.m_41082_(DyeColor.RED)));
        assertEquals("AdventureMenuScreen", screen());
        Minecraft.SHOWN.clear();
        run(DYES, RED); // the one red dye is used up
        assertTrue(shown("[chat] Necesitas tener ese tinte en tu inventario."));
        assertEquals("DyeMenuScreen", screen());
        assertEquals(1, count(DyeItem.m_41082_(DyeColor.WHITE)));
        run(WELMEREN);
        assertTrue(femboy().isWelmerenStyle());
        assertEquals("AdventureMenuScreen", screen());
        Minecraft.SHOWN.clear();
        // Starting removes the machine with its vanish sound, marks the adventure started and
        // opens the treatment choice.
        run(START);
        assertTrue(shown("[sound] femboy_adventure:machine_vanish"));
        assertTrue(all(MachineEntity.class).isEmpty());
        assertTrue(femboy().isAdventureStarted());
        assertEquals("OwnerTreatmentScreen", screen());
    }

    @Test
    void theTreatmentIsAskedUntilSetAndSetOnce() {
        summon();
        // Escaping the treatment screen leaves it unset, so interacting with the femboy asks
        // again.
        run("interact femboy_adventure:machine", START, "key escape", "interact femboy_adventure:femboy");
        assertEquals("OwnerTreatmentScreen", screen());
        run(FEMENINO);
        assertEquals(2, femboy().getOwnerTreatment());
        // A packet for the other treatment after the choice leaves the value at 2.
        ModNetwork.sendOwnerTreatment(new SetOwnerTreatmentPacket(femboy().m_19879_(), FemboyEntity.OWNER_TREATMENT_PAPI));
        assertEquals(2, femboy().getOwnerTreatment());
        run("interact femboy_adventure:femboy");
        assertEquals("CommandWheelScreen", screen());
    }

    @Test
    void aPlayerWhoIsNotTheOwnerCannotOpenOrStart() {
        for (String f : new String[] {"oxeye_daisy", "allium", "poppy", "dandelion"}) insert(f);
        run("tick 72");
        // Under a foreign owner the interact cannot open the machine, which is still SUMMONING
        // after 60 ticks; restoring the owner lets it open, and changing it again blocks both the
        // machine and the femboy.
        machine().setOwnerId(UUID.randomUUID());
        run("interact femboy_adventure:machine", "tick 60");
        assertEquals(MachineEntity.SUMMONING, machine().getStage());
        machine().setOwnerId(host.player.m_20148_());
        run("interact femboy_adventure:machine", "tick 50");
        machine().setOwnerId(UUID.randomUUID());
        run("interact femboy_adventure:machine", "interact femboy_adventure:femboy");
        assertEquals("none", screen());
        // A direct START_ADVENTURE packet under the foreign owner also leaves the machine in place
        // and the adventure unstarted.
        ModNetwork.sendAction(new MenuActionPacket(machine().m_19879_(), MenuActionPacket.START_ADVENTURE, 0));
        assertEquals(1, all(MachineEntity.class).size());
        assertFalse(femboy().isAdventureStarted());
    }
}
