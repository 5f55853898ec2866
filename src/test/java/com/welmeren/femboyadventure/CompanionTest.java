/*
 * Drives one companion femboy through ExampleHost's text actions and checks the results by
 * scanning Minecraft.SHOWN, the list of recorded lines tagged [sound], [hud], [chat], [screen] or
 * [actionbar]. Each test calls start() for a fresh host and femboy, then mixes host actions with
 * direct calls such as assignOrder. The tests cover following distance and sitting, patting and
 * its whistle reward, refilling and draining of hunger and thirst under each order, neglect alerts
 * ending in death and drops, and the whistle's recall, cooldown, breakage and refusals.
 */
package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.registry.ModItems;
import com.welmeren.femboyadventure.world.MachineSavedData;
import example.ExampleHost;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class CompanionTest {
    /**
     * The host's hold action takes an item id with NBT, here a water bottle.
     */
    private static final String WATER = "minecraft:potion{Potion:\"minecraft:water\"}";
    private ExampleHost host;
    private FemboyEntity her;

    private void start() {
        host = new ExampleHost();
        her = TestWorld.femboy(host, 2.5, 0.5, FemboyEntity.OWNER_TREATMENT_NEUTRAL);
    }

    private void run(String... actions) { for (String a : actions) host.run(a); }
    /**
     * shown matches anywhere in any line, hud only in lines starting with [hud], and count tallies
     * matching lines for exactly-once checks.
     */
    private boolean shown(String part) { return Minecraft.SHOWN.stream().anyMatch(l -> l.contains(part)); }
    private boolean hud(String part) { return Minecraft.SHOWN.stream().anyMatch(l -> l.startsWith("[hud]") && l.contains(part)); }
    private long count(String part) { return Minecraft.SHOWN.stream().filter(l -> l.contains(part)).count(); }
    /**
     * Scans the 36 hotbar and main inventory slots and returns the first one that holds the item,
     * or -1.
     */
    private int slotOf(net.minecraft.world.item.Item item) {
        for (int i = 0; i < 36; i++) if (host.player.m_150109_().m_8020_(i).m_150930_(item)) return i;
        return -1;
    }

    @Test
    void followsOwnerAndStopsNearby() {
        start();
        // A teleport 10 blocks from her sets her off. After 80 more ticks she must have stopped
        // between 2 and 3.5 blocks from the player.
        run("tp 12.5 -60 0.5", "tick 10");
        assertTrue(her.m_20185_() > 3, "she set off");
        run("tick 80");
        double d = Math.sqrt(her.m_20280_(host.player));
        assertTrue(d > 2 && d < 3.5, "stops about 3 blocks away: " + d);
        // Sneak-interact seats her. The player then moves about 23 blocks the other way, and she
        // must stay past x 8, where she stopped.
        run("sneak on", "interact femboy_adventure:femboy", "sneak off", "tp -10.5 -60 0.5", "tick 60");
        assertTrue(her.m_20185_() > 8, "sitting, she stays");
    }

    @Test
    void patsNeedHerSittingUnderFollowAndStandingHidesTheBar() {
        start();
        // A plain interact on a standing femboy opens the command wheel instead of patting.
        run("interact femboy_adventure:femboy", "tick 1");
        assertFalse(shown("femboy_adventure:pat"));
        assertTrue(shown("[screen] CommandWheelScreen"));
        // Escape closes the wheel and sneak-interact seats her. The next plain interact is pat 1
        // of 100.
        run("key escape", "sneak on", "interact femboy_adventure:femboy", "sneak off", "interact femboy_adventure:femboy", "tick 1");
        assertTrue(her.isSitting());
        assertTrue(shown("[sound] femboy_adventure:pat") && hud("CARICIAS 1 / 100"));
        Minecraft.SHOWN.clear();
        run("sneak on", "interact femboy_adventure:femboy", "sneak off", "tick 1");
        assertFalse(her.isSitting());
        // Once she stands, HUD lines still appear, but none of them carries the pat counter.
        assertTrue(Minecraft.SHOWN.stream().anyMatch(l -> l.startsWith("[hud]") && !l.contains("CARICIAS")), "bar hidden");
        her.assignOrder(host.player, FemboyEntity.ORDER_STAY, 0);
        // Under the stay order, sitting her and interacting gives no pat.
        run("sneak on", "interact femboy_adventure:femboy", "tick 1", "sneak off", "interact femboy_adventure:femboy");
        assertFalse(shown("femboy_adventure:pat"), "no pat outside the follow order");
    }

    @Test
    void hundredPatsGiveOneBoundWhistleOnce() {
        start();
        run("sneak on", "interact femboy_adventure:femboy", "sneak off");
        // 130 pats, 30 past the threshold, check that the whistle comes only once and that its tag
        // binds both owner and femboy.
        for (int i = 0; i < 130; i++) run("interact femboy_adventure:femboy");
        ItemStack whistle = host.player.m_150109_().m_8020_(slotOf(ModItems.FEMBOY_WHISTLE.get()));
        assertEquals(host.player.m_20148_(), whistle.m_41783_().m_128342_("FemboyOwner"));
        assertEquals(her.m_20148_(), whistle.m_41783_().m_128342_("LinkedFemboy"));
        assertEquals(1, count("[chat] ¡Tu Femboy te regaló un silbato"), "reward chat once");
        assertEquals(1, count("[sound] femboy_adventure:reward"));
        assertEquals(1, whistle.m_41613_());
    }

    @Test
    void waterAndFoodRaiseNeedsOnlyWhenNotFull() {
        start();
        // At full thirst the water is not drunk and the wheel opens instead. After 1200 ticks
        // thirst is 90 and hunger 94, so the same interaction drinks, refills thirst to 100 and
        // gives back a glass bottle. One of the two breads then refills hunger.
        run("hold " + WATER, "interact femboy_adventure:femboy");
        assertTrue(shown("[screen] CommandWheelScreen"), "full thirst: the wheel opens");
        assertEquals(Items.f_42589_, host.player.m_21205_().m_41720_());
        run("key escape", "tick 1200");
        assertEquals(90, her.getThirst());
        assertEquals(94, her.getHunger());
        run("interact femboy_adventure:femboy");
        assertEquals(100, her.getThirst());
        assertTrue(slotOf(Items.f_42589_) < 0 && slotOf(Items.f_42590_) >= 0, "bottle back empty");
        run("hold minecraft:bread 2", "interact femboy_adventure:femboy");
        assertEquals(100, her.getHunger());
        assertEquals(1, host.player.m_21205_().m_41613_());
        assertTrue(shown("[actionbar] Le diste de beber") && shown("[actionbar] Le diste de comer"));
    }

    @Test
    void needIntervalsFollowTheOrder() {
        start();
        // The assertions fit one hunger point per 180 ticks and one thirst point per 120 while
        // following, 240 and 180 under stay, and 144 and 96 in combat.
        run("tick 360");
        assertEquals(98, her.getHunger());
        assertEquals(97, her.getThirst());
        her.assignOrder(host.player, FemboyEntity.ORDER_STAY, 0);
        run("tick 720");
        assertEquals(95, her.getHunger());
        assertEquals(93, her.getThirst());
        host.run("give minecraft:iron_sword");
        her.assignOrder(host.player, FemboyEntity.ORDER_COMBAT, 0);
        run("tick 288");
        assertEquals(93, her.getHunger());
        assertEquals(90, her.getThirst());
    }

    @Test
    void alertsThenNeglectDeathDropsAndRecordsIt() {
        start();
        her.equipBackpack();
        her.storeInBackpack(new ItemStack(Items.f_42590_, 3));
        host.run("give minecraft:iron_sword");
        her.assignOrder(host.player, FemboyEntity.ORDER_COMBAT, 0);
        int warnAt = -1, criticalAt = -1;
        // Ticks one at a time, at most 20000 times, noting her thirst when each dehydration alert
        // first shows. The loop ends once she is dead.
        for (int i = 0; i < 20000 && !her.m_21224_(); i++) {
            host.tick();
            if (warnAt < 0 && hud("¡ATENCIÓN! | Causa: deshidratación")) warnAt = her.getThirst();
            if (criticalAt < 0 && hud("¡ESTADO CRÍTICO! | Causa: deshidratación")) criticalAt = her.getThirst();
        }
        // At one thirst point per 96 ticks in combat, the warning shows at thirst 13 and the
        // critical alert at 4.
        assertEquals(13, warnAt, "1200 ticks left at 96 a point");
        assertEquals(4, criticalAt, "300 ticks left");
        assertTrue(hud("TU FEMBOY HA MUERTO"));
        run("tick 25");
        assertTrue(her.m_213877_());
        // Drops are compared as a set of item paths: the held sword, the stored bottles and the
        // backpack itself.
        assertEquals(java.util.Set.of("iron_sword", "glass_bottle", "femboy_backpack"), host.level.getEntities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ForgeRegistries.ITEMS.getKey(((ItemEntity) e).m_32055_().m_41720_()).getPath()).collect(java.util.stream.Collectors.toSet()));
        // Her death is recorded under the owner's id: she is marked not alive, and the owner's
        // horror state becomes pending.
        MachineSavedData data = MachineSavedData.get(host.level);
        assertFalse(data.isFemboyAlive(host.player.m_20148_(), her.m_20148_()));
        assertEquals(MachineSavedData.HORROR_PENDING, data.getHorrorState(host.player.m_20148_()), "horror scheduled");
    }

    @Test
    void whistleRecallsHerAndBreakingItResetsTheReward() {
        start();
        // Seating her and giving 100 pats earns the whistle. She is then put in combat and the
        // player moves away to test the recall.
        run("sneak on", "interact femboy_adventure:femboy", "sneak off");
        for (int i = 0; i < 100; i++) run("interact femboy_adventure:femboy");
        host.run("give minecraft:iron_sword");
        her.assignOrder(host.player, FemboyEntity.ORDER_COMBAT, 0);
        // After a teleport about 35 blocks away, use blows the whistle. She comes within 4 blocks
        // (squared distance under 16), switches to following, and the whistle takes 1 damage.
        run("tp 30.5 -60 20.5", "tick 1", "use");
        assertTrue(her.m_20280_(host.player) < 16 && her.getOrder() == FemboyEntity.ORDER_FOLLOW);
        assertTrue(shown("[sound] femboy_adventure:whistle"));
        assertEquals(1, host.player.m_21205_().m_41773_());
        run("use");
        assertEquals(1, host.player.m_21205_().m_41773_(), "cooldown: nothing happens");
        // Four more uses, each after 41 ticks to clear the cooldown, break the whistle and empty
        // the hand.
        for (int i = 0; i < 4; i++) run("tick 41", "use");
        assertTrue(host.player.m_21205_().m_41619_() && shown("[chat] El silbato se rompió"));
        Minecraft.SHOWN.clear();
        // Breaking the whistle re-arms the pat reward, so the counter starts again at 1.
        run("sneak on", "interact femboy_adventure:femboy", "sneak off", "interact femboy_adventure:femboy", "tick 1");
        assertTrue(hud("CARICIAS 1 / 100"), "reward re-armed");
    }

    @Test
    void whistleRefusals() {
        start();
        // A whistle with no binding tags is refused.
        run("hold femboy_adventure:femboy_whistle", "use");
        assertTrue(shown("[actionbar] Este silbato no está unido"));
        ItemStack other = new ItemStack(ModItems.FEMBOY_WHISTLE.get());
        CompoundTag tag = other.m_41784_();
        // A whistle linked to her but owned by another UUID is refused.
        tag.m_128362_("FemboyOwner", UUID.randomUUID());
        tag.m_128362_("LinkedFemboy", her.m_20148_());
        host.player.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, other);
        run("use");
        assertTrue(shown("[actionbar] Este silbato no es tuyo"));
        tag.m_128362_("FemboyOwner", host.player.m_20148_());
        run("tick 20"); // tracked, she dies, though not of neglect: that death's alert stays 12 real seconds and would hold another test's warning
        // She is killed directly rather than by neglect, so the whistle reports her dead instead
        // of missing.
        her.m_21153_(0);
        her.m_6667_(her.m_269291_().m_269548_());
        run("tick 20", "use");
        assertTrue(her.m_213877_());
        assertTrue(shown("[actionbar] Tu Femboy ya no está"), "whistle_dead, not whistle_missing");
    }
}
