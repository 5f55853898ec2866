/*
 * Exercises the two mod ores and the mineral item by running text actions on an ExampleHost, then
 * checks world entities, player experience, inventory counts and the log lines gathered in
 * Minecraft.SHOWN. Each test gets a fresh host and an emptied log from start, so every count
 * begins at zero. The count, minerals and inInventory helpers read those three sources.
 */
package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.registry.ModItems;
import example.ExampleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OreTest {
    private ExampleHost host;

    @BeforeEach
    void start() { host = new ExampleHost(); Minecraft.SHOWN.clear(); }

    private void run(String... actions) { for (String a : actions) host.run(a); }
    /**
     * Matches the fragment anywhere in a line, so a short fragment such as gem_pickup counts every
     * line that mentions it, not only sound lines.
     */
    private long count(String part) { return Minecraft.SHOWN.stream().filter(l -> l.contains(part)).count(); }
    /**
     * Counts only mineral item entities still lying in the level, so a mineral the player has
     * picked up no longer counts here.
     */
    private long minerals() { return host.level.getEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(ModItems.MINERAL_FEMBOY.get())).count(); }

    private int inInventory(Item item) { return TestWorld.count(host, item); }

    @Test
    void stonePickaxeMinesBothOresForMineralAndExperience() {
        run("setblock 3 -60 0 femboy_adventure:femboy_ore", "setblock 5 -60 0 femboy_adventure:deepslate_femboy_ore",
                "hold minecraft:stone_pickaxe", "break 3 -60 0");
        // Each ore is checked against a range of 1 to 4 points. The second ore's share is what it
        // added on top of this first total.
        int first = host.player.totalExperience;
        assertTrue(first >= 1 && first <= 4, "1 to 4 experience: " + first);
        run("break 5 -60 0");
        int second = host.player.totalExperience - first;
        assertTrue(second >= 1 && second <= 4, "1 to 4 experience: " + second);
        assertEquals(2, minerals());
        assertEquals(2, count("[sound] femboy_adventure:ore_break"));
        assertTrue(host.level.m_8055_(new net.minecraft.core.BlockPos(3, -60, 0)).m_60795_());
    }

    @Test
    void pickingUpTheMineralPlaysGemPickupAndOtherItemsDoNot() {
        run("setblock 3 -60 0 femboy_adventure:femboy_ore", "setblock 6 -60 0 minecraft:dirt",
                "hold minecraft:stone_pickaxe", "break 3 -60 0", "break 6 -60 0", "tick 5", "tp 6.5 -60 0.5", "tick 5");
        // The block at 6 -60 0 is collected at its own spot before the player moves to the ore
        // drop, so any gem sound up to here would come from it.
        assertEquals(0, count("gem_pickup"), "dirt makes no gem sound");
        assertEquals(1, inInventory(Blocks.f_50493_.m_5456_()));
        run("tp 3.5 -60 0.5", "tick 5");
        assertEquals(1, count("[sound] femboy_adventure:gem_pickup"));
        assertEquals(1, inInventory(ModItems.MINERAL_FEMBOY.get()));
        assertEquals(0, minerals());
    }

    @Test
    void handAndWoodenPickaxeGetNothingFromTheOre() {
        run("setblock 3 -60 0 femboy_adventure:femboy_ore", "setblock 4 -60 0 femboy_adventure:deepslate_femboy_ore",
                "setblock 5 -60 0 minecraft:dirt", "break 3 -60 0", "hold minecraft:wooden_pickaxe", "break 4 -60 0", "break 5 -60 0");
        assertEquals(0, minerals());
        assertEquals(0, host.player.totalExperience);
        // The hand and the wooden pickaxe still log the ore break sound but drop nothing and give
        // no experience. Only the two ore breaks, not the third, log a broken line in the mod's
        // namespace.
        assertEquals(2, count("[sound] femboy_adventure:ore_break"), "the ore still sounds; dirt does not");
        assertEquals(2, count("[block] broken femboy_adventure:"));
    }
}
