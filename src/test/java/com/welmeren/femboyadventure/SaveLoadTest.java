/*
 * Checks that the femboy, the machine record, the piano and a dropped item survive saving and
 * reloading the host world, and that out-of-range saved values are corrected on load. The first
 * test builds state through host actions, network packets and direct calls. It snapshots her tag,
 * then compares that snapshot with the reloaded entity's tag and reads the MachineSavedData for
 * the same player. The second test feeds hand-made tags into EntityType.create and into a block
 * entity's load. deleteSave removes the written world after each test.
 */
package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.block.entity.DecorBlockEntity;
import com.welmeren.femboyadventure.cosmetic.CosmeticType;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.MachineEntity;
import com.welmeren.femboyadventure.network.*;
import com.welmeren.femboyadventure.registry.ModItems;
import com.welmeren.femboyadventure.world.MachineSavedData;
import example.ExampleHost;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SaveLoadTest {
    /**
     * A field initializer: JUnit makes a new test instance per test, so each test gets its own
     * host.
     */
    final ExampleHost host = new ExampleHost();

    @AfterEach
    void deleteSave() throws IOException { // `save` writes the world under run/saves
        if (!host.world.exists()) return;
        // Reverse order visits files before the directories that hold them, because a directory
        // must be empty before it can be deleted.
        try (Stream<Path> files = Files.walk(host.world.toPath())) { files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
    }

    private static <T extends Entity> List<T> all(ExampleHost host, Class<T> type) {
        return host.level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void herStateTheMachineRecordAndThePianoSurviveQuittingAndComingBack() {
        host.run("tick 2");
        for (String flower : List.of("oxeye_daisy", "allium", "poppy", "dandelion")) {
            host.run("hold minecraft:" + flower);
            host.run("interact femboy_adventure:machine");
        }
        // tick 80 and tick 55 give the machine time between its interactions, following the same
        // ritual the other tests use.
        host.run("tick 80");
        host.run("interact femboy_adventure:machine");
        host.run("tick 55");
        // Taken from the first listed machine. The menu packets below address it by this id.
        int machine = all(host, MachineEntity.class).get(0).m_19879_();
        host.run("place femboy_adventure:piano_femboy 4 -60 4");
        host.run("interact 4 -60 4"); // switched on before she is free, so she does not walk to it
        FemboyEntity her = all(host, FemboyEntity.class).get(0);
        host.run("give minecraft:pink_dye");
        // The dye colour travels in the packet as its numeric id.
        ModNetwork.sendAction(new MenuActionPacket(machine, MenuActionPacket.APPLY_DYE, DyeColor.PINK.m_41060_()));
        ModNetwork.sendAction(new MenuActionPacket(machine, MenuActionPacket.START_ADVENTURE, 0));
        ModNetwork.sendOwnerTreatment(new SetOwnerTreatmentPacket(her.m_19879_(), FemboyEntity.OWNER_TREATMENT_MAMI));
        host.run("give femboy_adventure:mineral_femboy 10");
        ModNetwork.sendCosmeticAction(new CosmeticActionPacket(her.m_19879_(), CosmeticActionPacket.BUY, CosmeticType.WITCH_HAT.id()));
        her.equipBackpack();
        her.storeInBackpack(new ItemStack(Items.f_42413_, 7));
        host.run("sneak on");
        host.run("interact femboy_adventure:femboy");
        host.run("sneak off");
        host.run("interact femboy_adventure:femboy"); // a pat while she sits
        ModNetwork.sendCommand(new FemboyCommandPacket(her.m_19879_(), FemboyEntity.ORDER_STAY, FemboyEntity.MINERAL_IRON));
        host.run("tick 20");
        // The horror record is written just before the snapshot, so the reloaded data must still
        // report it as HORROR_PENDING.
        MachineSavedData.get(host.server.overworld()).scheduleHorror(host.player.m_20148_(), her.m_20148_(), 1, 6, 2, 0, 0, 99999);
        // The snapshot is taken before the sofa steps, so the sofa's drop plays no part in the tag
        // comparison.
        CompoundTag before = her.saveWithoutId(new CompoundTag());
        UUID player = host.player.m_20148_();
        host.run("place femboy_adventure:sofa_femboy 0 -60 6");
        host.run("break 0 -60 6"); // left on the ground

        // Cleared so the checks after reload see only lines from saving, reloading and later
        // ticks, such as the absent machine spawn sound.
        Minecraft.SHOWN.clear();
        host.run("save");
        host.run("reload");
        FemboyEntity back = all(host, FemboyEntity.class).get(0);
        // The reloaded entity must write exactly the same tag, so any field that does not
        // round-trip fails here before the specific checks.
        assertEquals(before, back.saveWithoutId(new CompoundTag()));
        assertEquals(DyeColor.PINK, back.getDyeColor());
        assertEquals(CosmeticType.WITCH_HAT, back.getEquippedCosmetic());
        assertEquals(FemboyEntity.ORDER_STAY, back.getOrder());
        // OWNER_TREATMENT_MAMI comes back as 2.
        assertEquals(2, back.getOwnerTreatment());
        assertEquals(1, before.getInt("PatCount"));
        assertTrue(back.hasBackpack());
        assertEquals("[{id=minecraft:coal, Count=7}]", before.m_128437_("BackpackItems", 10).toString());
        assertEquals(player, host.player.m_20148_());
        MachineSavedData data = MachineSavedData.get(host.server.overworld());
        assertTrue(data.isFemboyAlive(player, back.m_20148_()));
        assertEquals(MachineSavedData.HORROR_PENDING, data.getHorrorState(player));
        // No machine entity exists after the reload and no spawn sound was logged, so coming back
        // does not place a new one.
        assertTrue(all(host, MachineEntity.class).isEmpty(), "the login placed a second machine");
        assertFalse(Minecraft.SHOWN.contains("[sound] femboy_adventure:machine_spawn"));
        assertTrue(((DecorBlockEntity) host.level.m_7702_(new BlockPos(4, -60, 4))).isPianoPlaying());
        host.run("tick 7");
        // The piano was switched on before saving, and it keeps playing notes after the reload.
        assertTrue(Minecraft.SHOWN.contains("[sound] femboy_adventure:piano_note"));
        host.run("tp 0.5 -60 6.5");
        host.run("tick 10");
        // The sofa can be picked up only if its item entity was saved, so finding it in the
        // inventory proves that.
        assertEquals(1, TestWorld.count(host, ModItems.SOFA_FEMBOY.get()), "the dropped sofa is still there");
    }

    @Test
    void outOfRangeSavedValuesAreClampedWrappedOrDropped() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", "femboy_adventure:femboy");
        tag.putInt("Order", 99);
        tag.putInt("PatCount", 500);
        tag.putInt("Hunger", 250);
        tag.putInt("HungerNeedTicks", 100000);
        tag.putInt("SelectedMineral", -4);
        tag.putInt("OwnerTreatment", 9);
        tag.putInt("EquippedCosmetic", CosmeticType.WITCH_HAT.id()); // not owned
        // On load, Order 99 falls back to ORDER_STAY, Hunger 250 is capped at 100, SelectedMineral
        // -4 becomes MINERAL_COAL, OwnerTreatment 9 becomes 3 and the unowned cosmetic becomes
        // NONE.
        FemboyEntity her = (FemboyEntity) EntityType.create(tag, host.level).orElseThrow();
        assertEquals(FemboyEntity.ORDER_STAY, her.getOrder());
        assertEquals(100, her.getHunger());
        assertEquals(100, her.getThirst()); // missing: full
        assertEquals(FemboyEntity.MINERAL_COAL, her.getSelectedMineral());
        assertEquals(3, her.getOwnerTreatment());
        assertEquals(CosmeticType.NONE, her.getEquippedCosmetic());
        CompoundTag saved = her.saveWithoutId(new CompoundTag());
        // PatCount 500 comes back as 100 and HungerNeedTicks 100000 as 239, so saving writes the
        // corrected values, not the raw ones.
        assertEquals(100, saved.getInt("PatCount"));
        assertEquals(239, saved.getInt("HungerNeedTicks"));

        host.run("place femboy_adventure:piano_femboy 4 -60 4");
        DecorBlockEntity piano = (DecorBlockEntity) host.level.m_7702_(new BlockPos(4, -60, 4));
        CompoundTag pianoTag = new CompoundTag();
        pianoTag.putBoolean("PianoPlaying", true);
        pianoTag.putInt("PianoSong", 5);
        pianoTag.putInt("PianoNote", -1);
        // Loads the hand-made tag straight into the piano's block entity, with song 5 and note -1
        // both out of range.
        piano.m_142466_(pianoTag);
        Minecraft.SHOWN.clear();
        host.run("tick 7"); // a note of song 2, note 15: no index past the tunes
        assertTrue(Minecraft.SHOWN.contains("[sound] femboy_adventure:piano_note"));
        // A note still plays and the saved song reads 2, so song 5 is brought into range rather
        // than rejected.
        assertEquals(2, piano.saveWithFullMetadata().getInt("PianoSong"));
    }
}
