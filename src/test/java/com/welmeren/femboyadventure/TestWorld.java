package com.welmeren.femboyadventure;

import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.HorrorFemboyEntity;
import com.welmeren.femboyadventure.registry.ModEntities;
import com.welmeren.femboyadventure.world.MachineSavedData;
import example.ExampleHost;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;

/** Setup the tests share. */
final class TestWorld {
    /** A femboy of the player at (x, -60, z), released as the machine hands her over: adventure started, the treatment chosen (0: not yet). */
    static FemboyEntity femboy(ExampleHost host, double x, double z, int treatment) {
        // The owner is set before she joins the level, so she is never in the world unowned.
        FemboyEntity her = ModEntities.FEMBOY.get().m_20615_(host.level);
        her.m_7678_(x, -60, z, 0, 0);
        her.setOwnerId(host.player.m_20148_());
        host.level.m_7967_(her);
        her.startAdventure();
        // UNSET skips the setter, so the treatment stays unchosen.
        if (treatment != FemboyEntity.OWNER_TREATMENT_UNSET) her.setOwnerTreatment(host.player, treatment);
        // The setup's own lines are dropped so tests count only what follows.
        Minecraft.SHOWN.clear();
        return her;
    }

    /** A papi's horror (owner treatment 1) of that owner, whose femboy died of hunger (cause 1) or thirst (2), at (x, -60, z). */
    static HorrorFemboyEntity horror(ExampleHost host, UUID owner, int cause, double x, double z) {
        HorrorFemboyEntity horror = ModEntities.HORROR_FEMBOY.get().m_20615_(host.level);
        // Only the owner and the cause vary; the other snapshot fields stay fixed for every horror
        // made here.
        horror.initializeFromSnapshot(owner, new MachineSavedData.HorrorSnapshot(UUID.randomUUID(), cause, 0, 1, 0, -1, 0));
        horror.m_7678_(x, -60, z, 0, 0);
        host.level.m_7967_(horror);
        return horror;
    }

    /** How many of that item the player carries. */
    static int count(ExampleHost host, Item item) {
        Inventory inv = host.player.m_150109_();
        int n = 0;
        // Counts over every slot, so stacks split across slots add up.
        for (int i = 0; i < inv.m_6643_(); i++) if (inv.m_8020_(i).m_150930_(item)) n += inv.m_8020_(i).m_41613_();
        return n;
    }

    private TestWorld() {}
}
