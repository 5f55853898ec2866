/*
 * Checks the femboy's work orders (mine, chop and farm) end to end on an example host. Each test
 * builds a fresh world and a released femboy with start, then lays blocks and gives items through
 * host action lines. It assigns an order either through the command wheel (interact, then clicks)
 * or by calling assignOrder directly, and runs ticks. It then reads back block states, tool damage
 * and the lines printed to Minecraft.SHOWN. SHOWN keeps the output of every action until it is
 * cleared, so some tests clear it before the check that follows.
 */
package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.entity.FemboyEntity;
import example.ExampleHost;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class WorkOrdersTest {
    // Wheel clicks: the mine card opens the minerals (coal, iron, copper, gold / redstone, lapis, diamond, emerald).
    private static final String MINE = "click 320 65", CHOP = "click 320 100", FARM = "click 320 140";
    /**
     * Index i picks the mineral whose id is i, in the order the comment above lists: MINERAL[1]
     * assigns MINERAL_IRON, as the wheel test checks, and pickaxeTierPerMineral passes the same
     * ids 0 to 7 to assignOrder.
     */
    private static final String[] MINERAL = {"click 131 72", "click 180 72", "click 228 72", "click 276 72",
            "click 131 119", "click 180 119", "click 228 119", "click 276 119"};
    /**
     * Both fields are set by start and replaced when a test calls it again, so every helper acts
     * on the latest host and femboy.
     */
    private ExampleHost host;
    private FemboyEntity her;

    /** A released femboy, as the machine hands her over, with the backpack the vendor sells. */
    private void start(boolean backpack) {
        host = new ExampleHost();
        her = TestWorld.femboy(host, 2.5, 0.5, FemboyEntity.OWNER_TREATMENT_NEUTRAL);
        if (backpack) her.equipBackpack();
    }

    private void run(String... actions) { for (String a : actions) host.run(a); }
    /**
     * A plain interact with her opens the command wheel and the clicks then go to it, so MINE must
     * come before a MINERAL click.
     */
    private void order(String... clicks) { run("interact femboy_adventure:femboy"); run(clicks); }
    /**
     * Matches anything printed since SHOWN was last cleared, so output from earlier actions can
     * satisfy it; tests that need a fresh answer clear SHOWN first.
     */
    private boolean shown(String part) { return Minecraft.SHOWN.stream().anyMatch(l -> l.contains(part)); }
    private BlockState at(int x, int y, int z) { return host.level.m_8055_(new BlockPos(x, y, z)); }
    private String id(BlockState s) { return ForgeRegistries.BLOCKS.getKey(s.m_60734_()).toString(); }
    private String item(ItemStack s) { return ForgeRegistries.ITEMS.getKey(s.m_41720_()).toString(); }

    /** The backpack's items as its screen shows them (the slots above the player's inventory). */
    private String backpack() {
        Minecraft.SHOWN.clear();
        run("interact femboy_adventure:femboy back", "screen", "key escape");
        // The greedy regex drops everything up to the last comma, leaving the number that ends the
        // line; rows under 110 are the backpack's, so a line ending in ,90 is kept and one ending
        // in ,140 is not.
        return Minecraft.SHOWN.stream().filter(l -> l.contains("[item]") && Integer.parseInt(l.replaceAll(".*,", "")) < 110)
                .collect(Collectors.joining("\n"));
    }

    @Test
    void wheelShowsHerStateAndAssignsOrdersOrSaysWhyNot() {
        start(false);
        run("interact femboy_adventure:femboy", "screen");
        assertTrue(shown("[screen] CommandWheelScreen") && shown("\"Sin mochila\"") && shown("\"Minar\"") && shown("icons.png 52,27 x10"));
        run(CHOP);
        // Without a backpack the chop order is refused with this message.
        assertTrue(shown("Tu Femboy necesita una mochila para esta orden."), "backpack needed");
        her.equipBackpack();
        run("give minecraft:wooden_pickaxe");
        order(MINE, "screen");
        assertTrue(shown("\"ELIGE UN MINERAL\"") && shown("[item] minecraft:emerald"));
        // A wooden pickaxe cannot take iron, so the order is refused and she keeps following.
        run(MINERAL[1]);
        assertTrue(shown("[chat] Necesitas un pico que pueda minar ese mineral."));
        assertEquals(FemboyEntity.ORDER_FOLLOW, her.getOrder());
        run("give minecraft:stone_pickaxe");
        // Cleared so the check below cannot pass on output printed before this order.
        Minecraft.SHOWN.clear();
        order(MINE, MINERAL[1]);
        assertTrue(shown("[actionbar] ¡Orden en marcha!"));
        assertEquals(FemboyEntity.ORDER_MINE, her.getOrder());
        assertEquals(FemboyEntity.MINERAL_IRON, her.getSelectedMineral());
        assertEquals("minecraft:stone_pickaxe", item(her.getAssignedTool()));
        run("interact femboy_adventure:femboy", "screen");
        assertTrue(shown("\"Mochila equipada\"") && shown("\"Herramienta asignada\""));
    }

    @Test
    void pickaxeTierPerMineral() {
        start(true);
        run("give minecraft:wooden_pickaxe", "give minecraft:stone_pickaxe", "give minecraft:iron_pickaxe");
        // The pickaxe expected for each mineral id 0 to 7: with wooden, stone and iron all in the
        // inventory she takes the lowest tier that can mine it, e.g. coal gets wooden, iron gets
        // stone, diamond gets iron.
        String[] taken = {"wooden", "stone", "stone", "iron", "iron", "stone", "iron", "iron"};
        for (int m = 0; m < 8; m++) {
            assertTrue(her.assignOrder(host.player, FemboyEntity.ORDER_MINE, m));
            assertEquals("minecraft:" + taken[m] + "_pickaxe", item(her.getAssignedTool()), "mineral " + m);
        }
        run("give minecraft:iron_axe");
        her.assignOrder(host.player, FemboyEntity.ORDER_FOLLOW, 0);
        host.player.m_150109_().m_6836_(2, ItemStack.f_41583_); // the iron pickaxe is gone
        // Only the wooden and stone pickaxes remain and diamond needs iron (see the table above),
        // so the order fails and no tool is assigned; the iron axe does not stand in for a
        // pickaxe.
        assertFalse(her.assignOrder(host.player, FemboyEntity.ORDER_MINE, FemboyEntity.MINERAL_DIAMOND));
        assertTrue(her.getAssignedTool().m_41619_());
    }

    @Test
    void minesOnlyExposedOresOfTheChosenKind() {
        start(true);
        // The grass layer is at y -61, so ore set at -61 replaces grass with open air above and
        // counts as exposed, while the iron at -62 stays under grass; the coal ore is exposed but
        // of another kind.
        run("setblock 4 -61 4 minecraft:iron_ore", "setblock 4 -62 5 minecraft:iron_ore", "setblock 5 -61 2 minecraft:deepslate_coal_ore",
                "give minecraft:stone_pickaxe");
        order(MINE, MINERAL[1]);
        run("tick 200");
        assertTrue(at(4, -61, 4).m_60795_(), "exposed iron mined");
        assertEquals("minecraft:iron_ore", id(at(4, -62, 5)), "buried iron stays");
        assertEquals("minecraft:deepslate_coal_ore", id(at(5, -61, 2)), "other mineral stays");
        // Only the one exposed ore was mined, costing one point of damage.
        assertEquals(1, her.getAssignedTool().m_41773_(), "one damage");
        assertEquals(FemboyEntity.ORDER_MINE, her.getOrder(), "no ore near: she keeps the order by the owner");
        assertTrue(backpack().contains("[item] minecraft:raw_iron x1"));
    }

    @Test
    void fullBackpackOrBrokenToolStopsTheOrder() {
        start(true);
        run("setblock 4 -61 4 minecraft:coal_ore", "setblock 4 -61 -3 minecraft:coal_ore", "give minecraft:wooden_pickaxe");
        // Twenty-seven stacks of 64 fill the backpack, so she stops before mining either coal ore.
        for (int i = 0; i < 27; i++) her.storeInBackpack(new ItemStack(Items.f_42415_, 64));
        order(MINE, MINERAL[0]);
        run("tick 200");
        assertTrue(shown("¡La mochila está llena! La orden se ha detenido."));
        assertEquals(FemboyEntity.ORDER_FOLLOW, her.getOrder());
        assertEquals(2, List.of(at(4, -61, 4), at(4, -61, -3)).stream().filter(s -> !s.m_60795_()).count(), "nothing mined");
        start(true);
        // A wooden pickaxe lasts 59 uses, so with Damage 58 it breaks on its first ore: one of the
        // two coal ores is mined and the other stays.
        run("setblock 4 -61 4 minecraft:coal_ore", "setblock 4 -61 -3 minecraft:coal_ore", "give minecraft:wooden_pickaxe{Damage:58}");
        order(MINE, MINERAL[0]);
        run("tick 200");
        assertTrue(shown("[actionbar] ¡La herramienta se rompió! La orden se ha detenido."));
        assertEquals(FemboyEntity.ORDER_FOLLOW, her.getOrder());
        assertEquals(1, List.of(at(4, -61, 4), at(4, -61, -3)).stream().filter(s -> !s.m_60795_()).count(), "one ore, then the pickaxe broke");
    }

    @Test
    void workStallsAtTenOrLessNamingWaterFirst() {
        start(true);
        run("setblock 4 -60 4 minecraft:oak_log", "setblock 4 -59 4 minecraft:oak_leaves", "give minecraft:iron_axe");
        assertTrue(her.assignOrder(host.player, FemboyEntity.ORDER_CHOP, 0));
        // Hunger is set through her saved data: write her to a tag, change the value to 10, read
        // it back.
        CompoundTag tag = new CompoundTag();
        her.m_7380_(tag);
        tag.m_128405_("Hunger", 10);
        her.m_7378_(tag);
        Minecraft.SHOWN.clear();
        run("tick 200");
        assertTrue(shown("[actionbar] Tu Femboy tiene mucha hambre") && !shown("[block] broken"), "hungry, she does not chop");
        // The tag still holds Hunger 10, so both needs are now low and the thirst message must be
        // the one shown.
        tag.m_128405_("Thirst", 10);
        her.m_7378_(tag);
        run("tick 100");
        assertTrue(shown("[actionbar] Tu Femboy tiene mucha sed"), "water is named first");
    }

    @Test
    void chopsOnlyWholeNaturalTreesBottomUp() {
        start(true);
        // Three columns of four logs, y -60 to -57, on the grass at -61: oak at (6,-4), birch at
        // (-6,-4), spruce at (0,-7).
        for (int y = -60; y <= -57; y++) run("setblock 6 " + y + " -4 minecraft:oak_log", "setblock -6 " + y + " -4 minecraft:birch_log",
                "setblock 0 " + y + " -7 minecraft:spruce_log");
        // The birch planks touch the birch column; the oak planks replace grass under a two-log
        // oak stack at (-6,5).
        run("setblock -5 -60 -4 minecraft:birch_planks", "setblock -6 -61 5 minecraft:oak_planks", "setblock -6 -60 5 minecraft:oak_log",
                "setblock -6 -59 5 minecraft:oak_log");
        // four leaves at each top: oak tree (6,-4), birch by a plank (-6,-4), oak pile on planks (-6,5); the spruce has none
        for (int[] c : new int[][]{{6, -4, -57}, {-6, -4, -57}, {-6, 5, -59}}) for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}})
            run("setblock " + (c[0] + d[0]) + " " + c[2] + " " + (c[1] + d[1]) + (c[0] > 0 || c[1] > 0 ? " minecraft:oak_leaves" : " minecraft:birch_leaves"));
        run("give minecraft:iron_axe");
        order(CHOP);
        run("tick 200");
        List<String> broken = Minecraft.SHOWN.stream().filter(l -> l.startsWith("[block] broken")).toList();
        // Token 5 of "[block] broken <id> at x y z" is y, so the y values must come out -60, -59,
        // -58, -57 in that order.
        assertEquals(List.of(-60, -59, -58, -57), broken.stream().map(l -> Integer.parseInt(l.split(" ")[5])).toList(), "the oak tree, bottom up");
        assertTrue(broken.stream().allMatch(l -> l.contains("oak_log at 6 ")));
        assertEquals("minecraft:birch_log", id(at(-6, -60, -4)), "logs touching planks are a build");
        assertEquals("minecraft:spruce_log", id(at(0, -60, -7)), "no leaves, no tree");
        assertEquals("minecraft:oak_log", id(at(-6, -60, 5)), "a pile on planks is no tree");
        assertEquals(4, her.getAssignedTool().m_41773_(), "one damage a log");
        assertTrue(backpack().contains("[item] minecraft:oak_log x4"));
    }

    @Test
    void harvestsMatureCropsOnlyAndReplants() {
        start(true);
        // Two rows side by side, as a field is planted: she walks through crops (no collision) and stands on none.
        String[] crops = {"wheat[age=7]", "wheat[age=3]", "potatoes[age=7]", "beetroots[age=3]",
                "carrots[age=2]", "carrots[age=3]", "wheat[age=7]", "carrots[age=2]"};
        // Crop i sits at x = i % 4 - 3 and z = 2 + i / 4, on farmland that replaces the grass: i 0
        // to 3 fill x -3 to 0 of row z 2, and i 6 (wheat, age 7) lands at (-1,3).
        for (int i = 0; i < crops.length; i++) run("setblock " + (i % 4 - 3) + " -61 " + (2 + i / 4) + " minecraft:farmland", "setblock " + (i % 4 - 3) + " -60 " + (2 + i / 4) + " minecraft:" + crops[i]);
        run("give minecraft:stone_hoe");
        order(FARM);
        run("tick 200");
        // Wheat and potatoes at age 7 and beetroots at age 3 are at their top age and are
        // replanted at age 0; wheat at 3 and carrots at 2 or 3 are left.
        assertEquals("minecraft:wheat[age=0]", at(-3, -60, 2).toString());
        assertEquals("minecraft:wheat[age=3]", at(-2, -60, 2).toString(), "not yet grown: left");
        assertEquals("minecraft:potatoes[age=0]", at(-1, -60, 2).toString());
        assertEquals("minecraft:beetroots[age=0]", at(0, -60, 2).toString());
        assertEquals("minecraft:wheat[age=0]", at(-1, -60, 3).toString(), "the second row too");
        assertEquals("minecraft:carrots[age=3]", at(-2, -60, 3).toString());
        // Four mature crops were harvested at one damage each: the wheat at (-3,2) and (-1,3), the
        // potatoes and the beetroots.
        assertEquals(4, her.getAssignedTool().m_41773_());
        String bag = backpack();
        assertTrue(bag.contains("minecraft:wheat x2") && bag.contains("minecraft:beetroot x1"), bag);
    }
}
