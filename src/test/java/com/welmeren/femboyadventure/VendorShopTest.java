/*
 * Covers vendor pairs appearing in villages, their shop and wardrobe screens and the femboy's
 * backpack. The tests drive the host with text actions, screen clicks at fixed coordinates and
 * vendor packets. Vendor presence is checked every 600 ticks, so toNextCheck moves game time to
 * the next multiple of 600 before any assertion about vendors. vendor builds a daytime village on
 * first use and returns the vendor of the asked shop kind, where kind 0 sells cosmetics and kind 1
 * furniture. Purchases are verified by the player's mineral count, the femboy's owned and worn
 * state, and the chat and sound lines in Minecraft.SHOWN.
 */
package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.client.CosmeticShopScreen;
import com.welmeren.femboyadventure.client.FemboyBackpackScreen;
import com.welmeren.femboyadventure.client.VendorShopScreen;
import com.welmeren.femboyadventure.cosmetic.CosmeticType;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.VendorEntity;
import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.network.VendorActionPacket;
import com.welmeren.femboyadventure.registry.ModBlocks;
import com.welmeren.femboyadventure.registry.ModEntities;
import com.welmeren.femboyadventure.registry.ModItems;
import example.ExampleHost;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Issue 9: the vendor pair in villages, their shops, the wardrobe and the backpack. */
class VendorShopTest {
    private ExampleHost host;

    @BeforeEach
    void boot() {
        host = new ExampleHost();
        Minecraft.SHOWN.clear();
    }

    /**
     * Ticks up to the next multiple of 600. At game time 250 this runs tick 350, and at exactly
     * 600 it runs a full 600 rather than zero.
     */
    private void toNextCheck() { host.run("tick " + (600 - host.level.m_46467_() % 600)); }

    private List<VendorEntity> vendors() {
        // Leaves out vendors already marked removed, so a discarded vendor stops counting at once.
        return host.level.getEntities().stream().filter(e -> e instanceof VendorEntity && !e.m_213877_()).map(e -> (VendorEntity) e).toList();
    }

    private VendorEntity vendor(int kind) {
        // Only when no vendor exists does it set day, place a village at the origin and wait one
        // check. Later calls reuse the pair already there.
        if (vendors().isEmpty()) { host.run("time day"); host.run("village 0 -60 0"); toNextCheck(); }
        // orElseThrow fails the test when no vendor of that kind appeared.
        return vendors().stream().filter(v -> v.getShopKind() == kind).findFirst().orElseThrow();
    }

    /** A released femboy, tracked once she has ticked. */
    private FemboyEntity femboy() {
        FemboyEntity her = TestWorld.femboy(host, 0.5, 3.5, FemboyEntity.OWNER_TREATMENT_NEUTRAL);
        // The 20 ticks let her tick so the world tracks her before shop actions name her.
        host.run("tick 20");
        return her;
    }

    private int minerals() { return TestWorld.count(host, ModItems.MINERAL_FEMBOY.get()); }

    private ItemStack stackOf(net.minecraft.world.item.Item item) {
        for (int i = 0; i < host.player.m_150109_().m_6643_(); i++) if (host.player.m_150109_().m_8020_(i).m_150930_(item)) return host.player.m_150109_().m_8020_(i);
        // Returns ItemStack.f_41583_ when the item is not carried, so callers test the stack
        // itself and never get null.
        return ItemStack.f_41583_;
    }

    private static boolean shown(String line) { return Minecraft.SHOWN.contains(line); }
    /**
     * Builds the expected chat line from the translated message key, so the checks follow the
     * language text instead of a fixed string.
     */
    private static String chat(String key) { return "[chat] " + Component.m_237115_("message.femboy_adventure." + key).getString(); }

    @Test
    void vendorPairComesByDayInVillagesStaysSingleAndLeavesAtNight() {
        host.run("time day");
        toNextCheck();
        // Without a village, a check spawns nothing.
        assertTrue(vendors().isEmpty(), "no village, no vendors");
        VendorEntity cosmetics = vendor(0), furniture = vendor(1);
        assertEquals(2, vendors().size());
        assertTrue(shown("[sound] femboy_adventure:vendor_appear"));
        // Each vendor stands at its own stand block, cosmetics and furniture, placed at the
        // position it reports.
        assertSame(ModBlocks.STAND_COSMETICS.get(), host.level.m_8055_(cosmetics.getStandPos()).m_60734_());
        assertSame(ModBlocks.STAND_FURNITURE.get(), host.level.m_8055_(furniture.getStandPos()).m_60734_());
        toNextCheck();
        // The same list in the same order means the next check neither replaced nor added to an
        // intact pair.
        assertEquals(List.of(cosmetics, furniture), vendors(), "an intact pair is kept, not doubled");
        // Removing one vendor breaks the pair. After the next check the cosmetics vendor is gone
        // too and a fresh pair stands in its place.
        furniture.m_146870_();
        toNextCheck();
        assertEquals(2, vendors().size(), "a broken pair is replaced by one new pair");
        assertFalse(vendors().contains(cosmetics));
        List<net.minecraft.core.BlockPos> stands = vendors().stream().map(VendorEntity::getStandPos).toList();
        host.run("time night");
        // At night both vendors leave within 20 ticks, and their stand positions are checked
        // afterwards.
        host.run("tick 20");
        assertTrue(vendors().isEmpty());
        for (var pos : stands) assertTrue(host.level.m_8055_(pos).m_60795_(), "the stand leaves with its vendor");
    }

    @Test
    void aRegionByTheBorderGetsItsOwnPairAndLeavesTheNeighboursAlone() {
        host.run("time day");
        host.run("village 0 -60 0");
        host.run("tp -8.5 -60 0.5 90"); // region x -1, facing west
        toNextCheck();
        List<VendorEntity> neighbours = vendors();
        assertEquals(2, neighbours.size());
        host.run("tp 8.5 -60 0.5 270"); // region x 0, facing east, 26 blocks from them
        // The second check, taken from the far side, must add a pair without touching the first.
        toNextCheck();
        assertEquals(4, vendors().size(), "one pair a region");
        assertTrue(vendors().containsAll(neighbours));
    }

    @Test
    void shopOpensOnlyForAFemboyWhoseAdventureStarted() {
        VendorEntity cosmetics = vendor(0);
        FemboyEntity her = ModEntities.FEMBOY.get().m_20615_(host.level); // hers, her adventure not started
        her.m_7678_(0.5, -60, 3.5, 0, 0);
        her.setOwnerId(host.player.m_20148_());
        // Spawned by hand and owned by the player, but startAdventure is not called, so the vendor
        // refuses the shop.
        host.level.m_7967_(her);
        host.run("tick 20");
        host.run("interact #" + cosmetics.m_19879_());
        assertTrue(shown(chat("vendor_need_femboy")) && shown("[sound] femboy_adventure:shop_fail"));
        assertFalse(host.client.f_91080_ instanceof VendorShopScreen);
        // After startAdventure the same interaction opens the shop with a greeting.
        her.startAdventure();
        host.run("give femboy_adventure:mineral_femboy 20");
        host.run("interact #" + cosmetics.m_19879_());
        assertTrue(shown("[sound] femboy_adventure:vendor_greeting"));
        assertInstanceOf(VendorShopScreen.class, host.client.f_91080_);
        Minecraft.SHOWN.clear();
        host.run("screen");
        // The screen dump lists drawn text with its coordinates. The 20 matches the minerals just
        // given.
        assertTrue(shown("  \"20\" @344,32"), "the wallet shows the player's minerals");
    }

    @Test
    void cosmeticsVendorSellsHatsAndColoursForMinerals() {
        VendorEntity cosmetics = vendor(0);
        FemboyEntity her = femboy();
        host.run("give femboy_adventure:mineral_femboy 20");
        host.run("interact #" + cosmetics.m_19879_());
        host.run("click 75 90"); // chef hat, 6
        // The chef hat costs 6, so 20 minerals drop to 14. Buying it also puts it on, and it
        // becomes the only owned bit.
        assertEquals(14, minerals());
        assertEquals(CosmeticType.CHEF_HAT.ownershipBit(), her.getOwnedCosmetics());
        assertEquals(CosmeticType.CHEF_HAT, her.getEquippedCosmetic());
        assertTrue(shown("[sound] femboy_adventure:shop_purchase"));
        host.run("tick 1");
        assertTrue(Minecraft.SHOWN.stream().anyMatch(l -> l.contains("anim=sale:animation.vendor_cosmetics.venta")));
        host.run("click 75 90"); // owned and worn: taken off, free
        assertEquals(CosmeticType.NONE, her.getEquippedCosmetic());
        // The clicks at 280 5 and 120 5 switch the shop between its colour page and its hat page,
        // as the following clicks show.
        host.run("click 280 5");
        host.run("click 278 139"); // red, 3
        assertEquals(DyeColor.RED, her.getDyeColor());
        Minecraft.SHOWN.clear();
        host.run("click 278 139"); // the same colour again
        // Red cost 3, leaving 14 - 3 = 11. Picking the colour she already has charges nothing and
        // plays shop_fail.
        assertEquals(11, minerals());
        assertTrue(shown("[sound] femboy_adventure:shop_fail"));
        host.run("click 213 180"); // Welmeren, 3
        assertTrue(her.isWelmerenStyle());
        host.run("click 120 5");
        // The style at 213 180 cost 3 more, leaving 8, which is below the witch hat's 10.
        host.run("click 75 165"); // witch hat, 10 > 8
        assertTrue(shown(chat("cosmetic_not_enough")));
        assertFalse(her.ownsCosmetic(CosmeticType.WITCH_HAT));
        host.run("click 144 90"); // elegant hat, 8
        // The elegant hat costs exactly the remaining 8, leaving 0 for the colour attempt after
        // it.
        assertEquals(0, minerals());
        host.run("click 280 5");
        host.run("click 278 139");
        assertTrue(shown("[chat] " + Component.m_237110_("message.femboy_adventure.color_not_enough", 3).getString()));
        // The failed colour purchase leaves her style unchanged.
        assertTrue(her.isWelmerenStyle());
        host.player.m_150110_().f_35937_ = true; // creative pays nothing
        host.run("click 278 139");
        host.run("click 120 5");
        host.run("click 75 165");
        // In creative mode both the colour and the witch hat go through with zero minerals.
        assertEquals(DyeColor.RED, her.getDyeColor());
        assertTrue(her.ownsCosmetic(CosmeticType.WITCH_HAT));
    }

    @Test
    void furnitureVendorSellsFurnitureWhistleAndBackpack() {
        VendorEntity furniture = vendor(1);
        FemboyEntity her = femboy();
        host.run("give femboy_adventure:mineral_femboy 90");
        host.run("interact #" + furniture.m_19879_());
        host.run("click 350 100"); // chair, 6
        // The chair costs 6, so 90 becomes 84. The whistle then takes 10 and the backpack 64,
        // which leaves the 10 checked below.
        assertEquals(84, minerals());
        assertFalse(stackOf(ModItems.SILLA_FEMBOY.get()).m_41619_());
        host.run("click 280 5");
        host.run("click 155 100"); // whistle, 10
        ItemStack whistle = stackOf(ModItems.FEMBOY_WHISTLE.get());
        // The whistle's tag links it to this player and to this femboy by their UUIDs.
        assertEquals(host.player.m_20148_(), whistle.m_41783_().m_128342_("FemboyOwner"));
        assertEquals(her.m_20148_(), whistle.m_41783_().m_128342_("LinkedFemboy"));
        host.run("click 270 100"); // backpack, 64: worn, no item
        assertTrue(her.hasBackpack());
        assertEquals(10, minerals());
        assertTrue(stackOf(ModItems.FEMBOY_BACKPACK.get()).m_41619_());
        // Offer id 6 is sent as a raw packet, bypassing the screen. The backpack_already_owned
        // reply and the unchanged 10 minerals show that a second backpack is refused without a
        // charge.
        ModNetwork.sendVendorAction(new VendorActionPacket(furniture.m_19879_(), her.m_19879_(), VendorActionPacket.BUY_OFFER, 6));
        assertTrue(shown(chat("backpack_already_owned")));
        assertEquals(10, minerals());
    }

    @Test
    void wardrobeChangesOnlyOwnedCosmeticsAndTheBackpack() {
        FemboyEntity her = femboy();
        // Creative mode is on only for the setup purchase, so the chef hat costs nothing. It is
        // off again before any wardrobe click.
        host.player.m_150110_().f_35937_ = true;
        her.buyCosmetic(host.player, CosmeticType.CHEF_HAT);
        her.equipBackpack();
        her.storeInBackpack(new ItemStack(Items.f_42415_, 3));
        host.player.m_150110_().f_35937_ = false;
        host.run("interact femboy_adventure:femboy");
        host.run("click 213 198"); // GUARDARROPA
        assertInstanceOf(CosmeticShopScreen.class, host.client.f_91080_);
        // Clicking the worn, owned hat takes it off, and clicking again puts it back on.
        host.run("click 75 80");
        assertEquals(CosmeticType.NONE, her.getEquippedCosmetic());
        host.run("click 75 80");
        assertEquals(CosmeticType.CHEF_HAT, her.getEquippedCosmetic());
        host.run("click 75 165"); // not owned: locked
        assertEquals(CosmeticType.CHEF_HAT, her.getEquippedCosmetic());
        host.run("click 213 224"); // backpack off: its contents fall out
        assertFalse(her.hasBackpack());
        // The three stored items must now exist as item entities in the level.
        assertTrue(host.level.getEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(Items.f_42415_)));
        host.run("click 213 224");
        assertTrue(her.hasBackpack());
    }

    @Test
    void backpackOpensFromHerBackAsTheBackpackScreen() {
        FemboyEntity her = femboy();
        host.run("interact femboy_adventure:femboy back");
        assertFalse(host.client.f_91080_ instanceof FemboyBackpackScreen, "no backpack worn");
        // Whatever screen the first interaction opened is closed here, so the second attempt
        // starts from no screen.
        host.run("key escape");
        her.equipBackpack();
        her.storeInBackpack(new ItemStack(Items.f_42415_, 3));
        Minecraft.SHOWN.clear();
        host.run("interact femboy_adventure:femboy back");
        assertInstanceOf(FemboyBackpackScreen.class, host.client.f_91080_);
        assertTrue(shown("[sound] femboy_adventure:backpack_open"));
        host.run("screen");
        // The backpack screen dump lists the stored stack with its count.
        assertTrue(Minecraft.SHOWN.stream().anyMatch(l -> l.contains("[item] minecraft:diamond x3")));
        host.run("key escape");
        assertTrue(shown("[sound] femboy_adventure:backpack_close"));
        // Escape plays the close sound and leaves the client with no current screen.
        assertNull(host.client.f_91080_);
    }
}
