/*
 * Tests the femboy's orders by sending FemboyCommandPacket through ModNetwork as the command wheel
 * does, or by calling assignOrder, then ticking the world. The orders used are combat 4, sit 5,
 * sleep 6, stay 7 and cancel 0. Results are read from her order, health, position and sitting
 * state, from the backpack list in her saved tag, from live entity lists, and from translated chat
 * and action bar lines in Minecraft.SHOWN.
 */
package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.network.FemboyCommandPacket;
import com.welmeren.femboyadventure.network.ModNetwork;
import example.ExampleHost;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Issue 8: combat, sit, sleep, stay and cancel orders, the owner's assist and the sleep veto. */
class OrdersTest {
    private ExampleHost host;

    @BeforeEach
    void boot() {
        host = new ExampleHost();
        Minecraft.SHOWN.clear();
    }

    private void run(String... actions) { for (String a : actions) host.run(a); }

    /** A started femboy of the player with the backpack the furniture vendor sells. */
    private FemboyEntity femboy(double x, double z) {
        // Treatment PAPI, and the backpack is equipped so that drops can be bagged.
        FemboyEntity her = TestWorld.femboy(host, x, z, FemboyEntity.OWNER_TREATMENT_PAPI);
        her.equipBackpack();
        return her;
    }

    /** The command wheel's order packet. */
    private void order(FemboyEntity her, int order) { ModNetwork.sendCommand(new FemboyCommandPacket(her.m_19879_(), order, 0)); }

    /**
     * Saves her to a fresh tag and returns the BackpackItems list of compounds (type 10) as a
     * string, so the expected strings follow that format.
     */
    private String backpack(FemboyEntity her) { CompoundTag t = new CompoundTag(); her.m_7380_(t); return t.m_128437_("BackpackItems", 10).toString(); }

    private List<Entity> alive(Class<?> type) {
        return host.level.getEntities().stream().filter(e -> type.isInstance(e) && !e.m_213877_()).toList();
    }

    private boolean shown(String prefix, String key) {
        // The expected line uses the translated text of the message key, so it matches whatever
        // language the host shows.
        return Minecraft.SHOWN.contains(prefix + Component.m_237115_("message.femboy_adventure." + key).getString());
    }

    @Test
    void combatNeedsASwordThenKillsNearbyMonstersAHitADurabilityAndBagsTheirDrops() {
        FemboyEntity her = femboy(0.5, 2.5);
        run("summon minecraft:zombie 5 -60 3", "summon minecraft:zombie -4 -60 -3");
        order(her, 4);
        // Without a sword in the owner's inventory combat is refused: the order stays 0 and the
        // need-tool message appears.
        assertEquals(0, her.getOrder());
        assertTrue(shown("[chat] ", "order_need_tool"));
        run("give minecraft:iron_sword");
        order(her, 4);
        assertEquals(4, her.getOrder());
        // Accepting combat moves the sword out of slot 0 into her assigned tool.
        assertTrue(host.player.m_150109_().m_8020_(0).m_41619_(), "the sword left the owner's inventory");
        run("tick 300");
        assertEquals(0, alive(Zombie.class).size());
        // 4 attack + 5 iron sword, less the zombie's 2 armour: 3 hits each
        assertEquals(6, her.getAssignedTool().m_41773_());
        // The two zombies' drops stack as two rotten flesh in the backpack, and no item is left on
        // the ground.
        assertEquals("[{id=minecraft:rotten_flesh, Count=2}]", backpack(her));
        assertEquals(0, alive(ItemEntity.class).size());
    }

    @Test
    void sheFightsOnlyMonstersNearTheOwnerAndFallsBackAtLowHealth() {
        FemboyEntity her = femboy(0.5, 2.5);
        run("summon minecraft:zombie 0.5 -60 13", "give minecraft:iron_sword");
        order(her, 4);
        run("tick 100");
        assertEquals(1, alive(Zombie.class).size(), "13 blocks from the owner is out of her search");
        her.m_21153_(6); // 30% of 20
        // Moving the owner to z 10.5 brings the zombie near the owner, yet at 6 health she leaves
        // it alive and stays within a squared distance of 16 of the owner.
        run("tp 0.5 -60 10.5", "tick 100");
        assertEquals(1, alive(Zombie.class).size(), "at low health she leaves it");
        assertTrue(her.m_20280_(host.player) < 16);
    }

    @Test
    void theOwnersHitEnlistsHerWithin24BlocksOnlyUnderCombat() {
        // near is 20 blocks out and far 26.5, either side of the 24-block limit, and idle has no
        // order; only near may bag a drop after the owner's hit.
        FemboyEntity near = femboy(0.5, 20.5), far = femboy(26.5, 0.5), idle = femboy(-3.5, 0.5);
        run("give minecraft:iron_sword", "give minecraft:iron_sword", "summon minecraft:zombie 0.5 -60 -12");
        near.assignOrder(host.player, FemboyEntity.ORDER_COMBAT, 0);
        far.assignOrder(host.player, FemboyEntity.ORDER_COMBAT, 0);
        run("attack minecraft:zombie", "tick 400");
        assertEquals(0, alive(Zombie.class).size());
        assertEquals("[{id=minecraft:rotten_flesh, Count=1}]", backpack(near));
        assertEquals("[]", backpack(far));
        assertEquals("[]", backpack(idle));
    }

    @Test
    void dropsThatDoNotFitAFullBackpackStayOnTheGround() {
        FemboyEntity her = femboy(0.5, 2.5);
        // 27 stacks of 64 fill the backpack, so the zombie's drop stays as the one item on the
        // ground.
        for (int i = 0; i < 27; i++) her.storeInBackpack(new ItemStack(Items.f_42413_, 64));
        run("summon minecraft:zombie 3 -60 3", "give minecraft:iron_sword");
        order(her, 4);
        run("tick 100");
        assertEquals(0, alive(Zombie.class).size());
        List<Entity> items = alive(ItemEntity.class);
        assertEquals(1, items.size());
        assertEquals("minecraft:rotten_flesh", ((ItemEntity) items.get(0)).m_32055_().m_41739_(new CompoundTag()).getString("id"));
    }

    @Test
    void sheSitsOnAChairAndLiesOnTheBedAndTheOwnerSleepsOnlyAfterHer() {
        FemboyEntity her = femboy(0.5, 2.5);
        run("place femboy_adventure:silla_femboy 4 -60 4", "place femboy_adventure:cama_femboy -5 -60 4");
        order(her, 5);
        run("tick 60");
        assertTrue(her.isSitting() && her.isSittingAt(new BlockPos(4, -60, 4)));
        // On the chair at y -60 she sits at -59.8; on the bed below she lies at -59.28.
        assertEquals(-59.8, her.m_20186_(), 1e-6);
        order(her, 6);
        Minecraft.SHOWN.clear();
        // Sleeping before she lies down fails with the must-sleep action bar line; once she is in
        // the bed and isReadyForOwnerSleep, the same sleep works.
        run("sleep 0 -60 -2");
        assertFalse(host.player.m_5803_(), "not while she walks to her bed");
        assertTrue(shown("[actionbar] ", "femboy_must_sleep"));
        run("tick 60");
        assertTrue(her.isSittingAt(new BlockPos(-5, -60, 4)) && her.isReadyForOwnerSleep());
        assertEquals(-59.28, her.m_20186_(), 1e-6);
        run("sleep 0 -60 -2");
        assertTrue(host.player.m_5803_());
    }

    @Test
    void withoutABedSheCannotSleepAndVetoesTheOwner() {
        FemboyEntity her = femboy(0.5, 2.5);
        order(her, 6);
        run("tick 40", "sleep 0 -60 -2");
        assertFalse(her.isSitting());
        assertFalse(host.player.m_5803_());
        her.m_142687_(Entity.RemovalReason.DISCARDED);
        run("sleep 0 -60 -2");
        assertTrue(host.player.m_5803_(), "no femboy of theirs near: the bed works");
    }

    @Test
    void stayKeepsHerPutAndCancelThrowsHerToolAndSheFollowsAgain() {
        FemboyEntity her = femboy(0.5, 2.5);
        // Under stay she keeps z 2.5 while the owner moves away and 60 ticks pass.
        order(her, 7);
        run("tp 10.5 -60 -8.5", "tick 60");
        assertEquals(7, her.getOrder());
        assertEquals(2.5, her.m_20189_(), 1e-6);
        run("tp 0.5 -60 0.5", "give minecraft:iron_sword");
        order(her, 4);
        Minecraft.SHOWN.clear();
        // Cancel clears the order and her tool, and the sword appears as an item entity close to
        // her.
        order(her, 0);
        assertEquals(0, her.getOrder());
        assertTrue(her.getAssignedTool().m_41619_());
        assertTrue(shown("[actionbar] ", "order_cancelled"));
        ItemEntity sword = (ItemEntity) alive(ItemEntity.class).get(0);
        assertSame(Items.f_42383_, sword.m_32055_().m_41720_());
        assertTrue(sword.m_20280_(her) < 2);
        run("tp 12.5 -60 2.5", "tick 80");
        // After cancel she follows the moved owner past x 6.
        assertTrue(her.m_20185_() > 6, "she follows again");
    }
}
