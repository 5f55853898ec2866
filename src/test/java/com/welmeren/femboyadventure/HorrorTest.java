/*
 * Checks the hostile return of a femboy that died of neglect, with one ExampleHost per test
 * instance. starve causes the neglect death by loading zero thirst into a live femboy, after which
 * the per-player horror state kept in MachineSavedData is checked at pending, active and defeated.
 * horrors() lists the HorrorFemboyEntity instances still present, effects are read from
 * Minecraft.SHOWN and from the angles a posted camera event comes back with, and calm waits out
 * any running shake and empties SHOWN so later checks see only new lines.
 */
package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.HorrorFemboyEntity;
import com.welmeren.femboyadventure.registry.ModItems;
import com.welmeren.femboyadventure.world.MachineSavedData;
import example.ExampleHost;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

/** Issue 11: after a neglect death the withered femboy hunts her owner at night, breaks through walls, and dies leaving her heart. */
class HorrorTest {
    /**
     * JUnit makes a new test instance per test method by default, so each test gets its own host;
     * SHOWN is static and is emptied only by calm and the tests.
     */
    final ExampleHost host = new ExampleHost();

    void run(String... actions) { for (String a : actions) host.run(a); }
    boolean shown(String part) { return Minecraft.SHOWN.stream().anyMatch(l -> l.contains(part)); }
    long count(String part) { return Minecraft.SHOWN.stream().filter(l -> l.contains(part)).count(); }
    int state() { return MachineSavedData.get(host.level).getHorrorState(host.player.m_20148_()); }
    /**
     * Entities whose m_213877_ is true are left out, so a horror that is gone but still listed is
     * not counted, which the respawn check relies on.
     */
    List<HorrorFemboyEntity> horrors() {
        return host.level.getEntities().stream().filter(e -> e instanceof HorrorFemboyEntity && !e.m_213877_()).map(e -> (HorrorFemboyEntity) e).toList();
    }
    /** The mod times the camera shake on the real clock (Util.m_137550_): wait out a running one, so the next shows as a new line. */
    void calm() throws InterruptedException {
        while (shaking()) Thread.sleep(20);
        // One tick runs before SHOWN is emptied, so lines from that tick are discarded as well.
        run("tick 1");
        Minecraft.SHOWN.clear();
    }
    boolean shaking() {
        // The event starts with zero yaw, pitch and roll; any nonzero value after posting means a
        // handler is shaking the camera at this moment.
        ViewportEvent.ComputeCameraAngles camera = new ViewportEvent.ComputeCameraAngles(0, 0, 0);
        MinecraftForge.EVENT_BUS.post(camera);
        return camera.getYaw() != 0 || camera.getPitch() != 0 || camera.getRoll() != 0;
    }

    /** A released femboy (red, the owner her mami) whose thirst runs out: the mod's own neglect death, by day. */
    FemboyEntity starve() {
        FemboyEntity her = TestWorld.femboy(host, 2.5, 0.5, FemboyEntity.OWNER_TREATMENT_MAMI);
        her.setDyeColor(DyeColor.RED);
        int before = state();
        run("time day", "tick 40");
        // With thirst untouched, 40 daytime ticks must leave the horror state unchanged.
        assertEquals(before, state(), "nothing scheduled while she is cared for");
        // Thirst is changed by saving her to a tag, setting Thirst to 0 and loading the tag back,
        // so the mod's own thirst handling kills her within 30 ticks.
        CompoundTag tag = new CompoundTag();
        her.m_7380_(tag);
        tag.m_128405_("Thirst", 0);
        her.m_7378_(tag);
        run("tick 30");
        assertTrue(her.m_213877_(), "she died of thirst");
        return her;
    }

    @Test
    void appearsAtNightAfterTheNeglectDeathAndIsRespawnedQuietly() throws InterruptedException {
        FemboyEntity her = starve();
        assertEquals(MachineSavedData.HORROR_PENDING, state());
        run("tick 400");
        assertTrue(horrors().isEmpty(), "not by day, though its time has passed");
        calm();
        run("time night");
        // Ticks one at a time, at most 20 times, until a horror exists; get(0) below fails if none
        // appeared.
        for (int i = 0; i < 20 && horrors().isEmpty(); i++) run("tick 1");
        HorrorFemboyEntity horror = horrors().get(0);
        double dx = horror.m_20185_() - host.player.m_20185_(), dz = horror.m_20189_() - host.player.m_20189_();
        // The spawn must lie between 16.5 and 28.5 blocks from the owner horizontally and at y =
        // -60; the position is printed on failure.
        assertTrue(Math.hypot(dx, dz) >= 16.5 && Math.hypot(dx, dz) <= 28.5 && horror.m_20186_() == -60, horror.m_20182_().toString());
        CompoundTag tag = new CompoundTag();
        horror.m_7380_(tag);
        // Owner, the dead femboy's UUID, neglect cause 2, treatment 2 and the red dye id must all
        // carry over, read partly from getters and partly from the saved tag.
        assertEquals(List.of(host.player.m_20148_(), her.m_20148_(), 2, 2, DyeColor.RED.m_41060_()), List.of(horror.getOwnerId(),
                tag.m_128342_("SourceFemboy"), horror.getNeglectCause(), horror.getOwnerTreatment(), tag.m_128451_("SourceDyeColor")));
        assertTrue(shown("[hud] HA VUELTO... | Murió de sed por tu culpa. | Sobrevive... si puedes."), Minecraft.SHOWN.toString());
        assertTrue(shown("[camera] shaking"));
        run("tick 2");
        assertTrue(shown("[sound] femboy_adventure:horror_dialogue_") && shown("[chat] Femboy: "), "she speaks on appearing");
        assertEquals(MachineSavedData.HORROR_ACTIVE, state());

        calm();
        horror.m_146870_(); // the world lost her
        run("tick 20");
        assertEquals(1, horrors().size());
        // The id stored in MachineSavedData must now differ from the removed entity's UUID, so a
        // new horror replaced it instead of the old one coming back.
        assertNotEquals(horror.m_20148_(), MachineSavedData.get(host.level).getHorrorId(host.player.m_20148_()));
        assertFalse(shown("[camera]"), "a respawn is quiet: no appearance packet");
    }

    @Test
    void huntsBreaksWallsButNeverHardBlocksNorWithoutMobGriefingAndHitsTheOwner() throws InterruptedException {
        HorrorFemboyEntity horror = TestWorld.horror(host, host.player.m_20148_(), 1, 12.5, 0.5);
        String[] hard = {"obsidian", "bedrock", "crying_obsidian"};
        // Fills x = 6, z -1 to 1, from y -60 up to -58 with obsidian, bedrock and crying obsidian
        // layers, between the horror at x 12.5 and the player.
        for (int z = -1; z <= 1; z++) for (int y = 0; y < 3; y++) run("setblock 6 " + (y - 60) + " " + z + " minecraft:" + hard[y]);
        run("tick 100");
        assertTrue(horror.m_20185_() > 6.5 && !shown("[block] broken"), "stuck, it breaks none of them");
        run("gamerule mobGriefing false");
        // The same nine positions are overwritten with stone, first with mobGriefing off so none
        // of them may break.
        for (int z = -1; z <= 1; z++) for (int y = -60; y <= -58; y++) run("setblock 6 " + y + " " + z + " minecraft:stone");
        run("tick 100");
        assertFalse(shown("[block] broken"), "no griefing, no breaking");
        calm();
        run("gamerule mobGriefing true", "tick 100");
        // Each of the nine stone blocks yields exactly one broken line and one effect line once
        // griefing is back on.
        assertEquals(9, count("[block] broken minecraft:stone at 6"));
        assertEquals(9, count("[block] break effect minecraft:stone at 6"));
        assertTrue(shown("[camera] shaking"), "each impact shakes the camera");
        assertTrue(host.level.getEntities().stream().noneMatch(e -> e instanceof ItemEntity), "without drops");
        for (int i = 0; i < 100 && !shown("[hud] health"); i++) run("tick 1");
        run("tick 5");
        // 20 - 14 leaves 6.0 health after the hit.
        assertEquals(6.0F, host.player.m_21223_(), "14 damage");
        assertTrue(host.player.m_20185_() < -0.5, "knocked back: " + host.player.m_20185_());
    }

    @Test
    void killedItLeavesItsHeartAndNeverComesBack() throws InterruptedException {
        FemboyEntity her = starve();
        host.player.m_20331_(true); // the owner outlives the fight
        // Night and 280 ticks give the pending horror time to appear before the attacks start.
        run("time night", "tick 280", "hold minecraft:netherite_sword");
        Minecraft.SHOWN.clear();
        // Attacks at most 40 times, stopping once the first horror reports isDying.
        for (int i = 0; i < 40 && !horrors().get(0).isDying(); i++) run("attack femboy_adventure:horror_femboy");
        assertTrue(shown("[sound] femboy_adventure:horror_dialogue_"), "she speaks as she dies");
        // No item spawns within 95 ticks and one does on the next tick, pinning the delay before
        // the heart drops.
        run("tick 95");
        assertFalse(shown("[+] minecraft:item"));
        run("tick 1");
        ItemEntity drop = (ItemEntity) host.level.getEntities().stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
        assertTrue(shown("[hud] DESCANSA EN PAZ | Su alma por fin puede descansar. | Ha dejado caer su corazón marchito."));
        assertEquals(MachineSavedData.HORROR_DEFEATED, state());
        run("tick 4");
        assertTrue(horrors().isEmpty());
        // Moving onto the dropped item lets the player pick it up; opening the inventory, clicking
        // at 151,179 and dumping the screen produce the item and tooltip lines checked below, with
        // the heart expected in slot 1.
        run("tp " + drop.m_20185_() + " -60 " + drop.m_20189_(), "tick 20", "key inventory", "click 151 179", "screen");
        ItemStack heart = host.player.m_150109_().m_8020_(1);
        assertTrue(heart.m_150930_(ModItems.WITHERED_FEMBOY_HEART.get()));
        CompoundTag tag = heart.m_41783_();
        // The heart's tag copies owner, source femboy, neglect cause 2, the red dye id and
        // treatment 2.
        assertEquals(List.of(host.player.m_20148_(), her.m_20148_(), 2, DyeColor.RED.m_41060_(), 2), List.of(tag.m_128342_("FemboyOwner"),
                tag.m_128342_("SourceFemboy"), tag.m_128451_("NeglectCause"), tag.m_128451_("DyeColor"), tag.m_128451_("OwnerTreatment")));
        assertTrue(shown("[item] femboy_adventure:withered_femboy_heart x1 glinting"));
        assertTrue(shown("\"Corazón Femboy marchito\"") && shown("\"Todavía late, muy débilmente...\"") && shown("\"Un recuerdo de quien no supiste cuidar.\""));

        run("key escape");
        // With HORROR_DEFEATED already stored, a second neglect death leaves no horror after 400
        // night ticks and the state unchanged.
        starve(); // a second neglected femboy
        run("time night", "tick 400");
        assertTrue(horrors().isEmpty(), "defeated for good");
        assertEquals(MachineSavedData.HORROR_DEFEATED, state());
    }
}
