/*
 * Checks what the mod's renderers draw by reading the [draw] lines that each frame writes into
 * Minecraft.SHOWN, after driving the world with host actions, network packets and direct entity
 * setters. The last, drew and noneMissing helpers filter that shared log by renderer prefix and by
 * text fragments, and find returns the last-listed entity of a type. SHOWN is static and the
 * colour test does not clear it, so drew can match any earlier frame while last looks only at the
 * newest line of a renderer. startedRedFemboy builds the released, red-dyed femboy that the first
 * test builds on.
 */
package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.cosmetic.CosmeticType;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.VendorEntity;
import com.welmeren.femboyadventure.network.FemboyCommandPacket;
import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.network.VendorActionPacket;
import com.welmeren.femboyadventure.shop.VendorOffer;
import example.ExampleHost;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.DyeColor;
import org.junit.jupiter.api.Test;

/** Issue 14: what the renderers, models and layers draw, read from each frame's `[draw]` lines. */
class RenderTest {
    /**
     * Shared texture path prefix; the assertions append file names such as femboy_red.png to it.
     */
    private static final String TEX = "tex=femboy_adventure:textures/entity/";

    private static void run(ExampleHost host, String... actions) { for (String a : actions) host.run(a); }
    private static String last(String renderer) {
        List<String> d = Minecraft.SHOWN.stream().filter(l -> l.startsWith("[draw] " + renderer)).toList();
        // Gives an empty string when the renderer never drew, so the callers' contains checks fail
        // with a message instead of throwing.
        return d.isEmpty() ? "" : d.get(d.size() - 1);
    }
    private static boolean drew(String renderer, String... parts) {
        // True if any logged line of that renderer contains every fragment. With no fragments it
        // only asks whether the renderer drew at all.
        return Minecraft.SHOWN.stream().anyMatch(l -> l.startsWith("[draw] " + renderer) && List.of(parts).stream().allMatch(l::contains));
    }
    private static void noneMissing() {
        // Fails on any missing-asset line in the mod's namespace. The message supplier builds the
        // whole log only when the assertion fails.
        assertTrue(Minecraft.SHOWN.stream().noneMatch(l -> l.startsWith("[missing] femboy_adventure:")), Minecraft.SHOWN::toString);
    }
    private static <T extends Entity> T find(ExampleHost host, Class<T> type) {
        // reduce keeps the last match, so with two vendors it returns the later-listed one.
        // orElseThrow fails the test if none exists.
        return host.level.getEntities().stream().filter(type::isInstance).map(type::cast).reduce((a, b) -> b).orElseThrow();
    }

    /** The ritual with a frame after each flower, the menu (dyed red), the start and the owner treatment. */
    private static FemboyEntity startedRedFemboy(ExampleHost host) {
        for (String flower : new String[] {"oxeye_daisy", "allium", "poppy", "dandelion"})
            run(host, "hold minecraft:" + flower, "interact femboy_adventure:machine", "tick");
        // The click coordinates depend on the menu layout. The red dye is given before those
        // clicks run.
        run(host, "tick 80", "interact femboy_adventure:machine", "tick 55", "interact femboy_adventure:machine",
                "give minecraft:red_dye", "click 200 160", "click 278 163", "tick", "click 200 100", "tick",
                "interact femboy_adventure:femboy", "click 150 95", "tick 5");
        return find(host, FemboyEntity.class);
    }

    @Test
    void femboyIsDrawnAsSheIs() {
        Minecraft.SHOWN.clear();
        ExampleHost host = new ExampleHost();
        FemboyEntity femboy = startedRedFemboy(host);
        assertTrue(drew("FemboyRenderer", TEX + "femboy_red.png", "main:animation.femboy.idle"));
        run(host, "sneak on", "interact femboy_adventure:femboy", "sneak off", "tick", "interact femboy_adventure:femboy", "tick");
        // Sneak-interact followed by a plain interact leaves her newest frame on the sit animation
        // with the pat layer and the open-hand final render.
        assertTrue(last("FemboyRenderer").contains("main:animation.femboy.sit pat:animation.femboy.pat renderFinal(femboy_pat_hand_open)"), last("FemboyRenderer"));
        assertFalse(last("FemboyRenderer").contains("hidden="));
        run(host, "sneak on", "interact femboy_adventure:femboy", "sneak off", "tick 10");
        // After another sneak-interact and ten ticks, the pat's final render call no longer
        // appears in the newest frame.
        assertFalse(last("FemboyRenderer").contains("renderFinal"));

        // A hat from the fashion vendor, the backpack from the furniture vendor, then a pickaxe order.
        run(host, "give femboy_adventure:mineral_femboy 64", "give femboy_adventure:mineral_femboy 64",
                "summon femboy_adventure:vendor 2 -60 2", "summon femboy_adventure:vendor -2 -60 2");
        VendorEntity furniture = find(host, VendorEntity.class);
        // The fashion vendor is taken as the entity whose id is one below the furniture vendor's.
        // This relies on the two summons getting consecutive ids in that order.
        VendorEntity fashion = (VendorEntity) host.level.m_6815_(furniture.m_19879_() - 1);
        furniture.setShopKind(VendorEntity.FURNITURE);
        // The purchases go straight through ModNetwork packets, naming the vendor, the femboy and
        // the offer, without any shop screen.
        ModNetwork.sendVendorAction(new VendorActionPacket(fashion.m_19879_(), femboy.m_19879_(), VendorActionPacket.BUY_COSMETIC, CosmeticType.CHEF_HAT.id()));
        ModNetwork.sendVendorAction(new VendorActionPacket(furniture.m_19879_(), femboy.m_19879_(), VendorActionPacket.BUY_OFFER, VendorOffer.BACKPACK.id()));
        run(host, "give minecraft:iron_pickaxe", "tick");
        // The iron pickaxe given above is what the mining order shows in her hand layer.
        ModNetwork.sendCommand(new FemboyCommandPacket(femboy.m_19879_(), FemboyEntity.ORDER_MINE, 0));
        run(host, "tick");
        String line = last("FemboyRenderer");
        // Wearing the chef hat hides oreja1 and oreja2 in her frame. The asserts after this one
        // check each added layer's texture and geometry.
        assertTrue(line.contains("hidden=oreja1 hidden=oreja2"), line);
        assertTrue(line.contains("CosmeticRenderLayer(" + TEX + "cosmetics/sombrero_chef.png geo=femboy_adventure:geo/cosmetics/sombrero_chef.geo.json)"), line);
        assertTrue(line.contains("BackpackRenderLayer(" + TEX + "backpack.png geo=femboy_adventure:geo/backpack.geo.json)"), line);
        assertTrue(line.contains("HeldToolRenderLayer(item=minecraft:iron_pickaxe)"), line);
        // Each vendor's frame shows its sale animation after the purchase made at it.
        assertTrue(drew("VendorRenderer #" + fashion.m_19879_(), "vendor_cosmetics.png", "sale:animation.vendor_cosmetics.venta"));
        assertTrue(drew("VendorRenderer #" + furniture.m_19879_(), "geo/vendors/vendor_furniture.geo.json", "sale:animation.vendor_furniture.venta"));
        noneMissing();
    }

    @Test
    void otherEntitiesAndFurnitureAreDrawn() {
        Minecraft.SHOWN.clear();
        ExampleHost host = new ExampleHost();
        // The machine model follows the mask of the flowers delivered; a non-flower changes nothing.
        run(host, "tick", "hold minecraft:dirt", "interact femboy_adventure:machine", "tick");
        // Before any flower the model is machine_0, and holding the dirt when interacting left it
        // there.
        assertTrue(last("MachineRenderer").contains("geo/machine_0.geo.json " + TEX + "machine_glass.png translucent anim=main:animation.machine.idle_off"));
        String[] flowers = {"poppy", "oxeye_daisy", "dandelion", "allium"};
        // The masks add up per flower: poppy gives 4, oxeye daisy adds 1 for 5, dandelion adds 8
        // for 13, and allium adds 2 for 15. The order differs from the ritual's but ends at the
        // same full mask.
        int[] masks = {4, 5, 13, 15};
        for (int i = 0; i < 4; i++) {
            run(host, "hold minecraft:" + flowers[i], "interact femboy_adventure:machine", "tick");
            assertTrue(last("MachineRenderer").contains("geo/machine_" + masks[i] + ".geo.json"), last("MachineRenderer"));
            assertTrue(last("MachineRenderer").contains("action:animation.machine.receive_flower"));
        }
        run(host, "tick 20");
        // Twenty ticks after the fourth flower the machine has moved from idle_off to its charging
        // animation.
        assertTrue(last("MachineRenderer").contains("anim=main:animation.machine.charging"), last("MachineRenderer"));

        run(host, "summon femboy_adventure:horror_femboy 3 -60 3", "tick");
        assertTrue(last("HorrorFemboyRenderer").contains(TEX + "femboy_horror.png scale=0.48 fullbright anim=movement:animation.femboy_horror.idle"), last("HorrorFemboyRenderer"));

        // The sofa is placed before the turn and the piano after the player faces yaw 90. The
        // logged facings, north for the sofa and east for the piano, follow the player's look at
        // placement time.
        run(host, "place femboy_adventure:sofa_femboy 2 -60 -2", "tp 0.5 -60 0.5 90", "place femboy_adventure:piano_femboy -2 -60 -2",
                "setblock 4 -60 -2 femboy_adventure:stand_cosmetics", "tick");
        assertTrue(drew("DecorRenderer at 2 -60 -2: facing=north geo=femboy_adventure:geo/furniture/sofa_femboy.geo.json tex=femboy_adventure:textures/block/furniture/sofa_femboy.png"));
        assertTrue(drew("DecorRenderer at -2 -60 -2: facing=east geo=femboy_adventure:geo/furniture/piano_femboy.geo.json"));
        // The cosmetics stand set with setblock is drawn through the same DecorRenderer, with its
        // geometry from the vendors folder.
        assertTrue(drew("DecorRenderer at 4 -60 -2: facing=north geo=femboy_adventure:geo/vendors/stand_cosmetics.geo.json " + TEX + "vendors/stand_cosmetics.png"));
        noneMissing();
    }

    @Test
    void textureFollowsColourOrTheWelmerenSkin() {
        ExampleHost host = new ExampleHost();
        run(host, "summon femboy_adventure:femboy 2 -60 2");
        FemboyEntity femboy = find(host, FemboyEntity.class);
        // Every dye colour must map to femboy_<name>.png. Each change is followed by a tick so
        // that a new frame is drawn.
        for (DyeColor colour : DyeColor.values()) {
            femboy.setDyeColor(colour);
            run(host, "tick");
            assertTrue(last("FemboyRenderer #" + femboy.m_19879_()).contains(TEX + "femboy_" + colour.m_41065_() + ".png"), colour.m_41065_());
        }
        femboy.setWelmerenStyle();
        run(host, "tick");
        // The special style replaces the colour texture, and setting a dye afterwards brings the
        // colour texture back.
        assertTrue(last("FemboyRenderer #" + femboy.m_19879_()).contains(TEX + "femboy_riven.png"));
        femboy.setDyeColor(DyeColor.BLUE);
        run(host, "tick");
        assertTrue(last("FemboyRenderer #" + femboy.m_19879_()).contains(TEX + "femboy_blue.png"));
    }
}
