/*
 * Checks what the mod registers once the shared ExampleHost has loaded it: counts of its own
 * entries per Forge registry, its sound ids, default attributes, which blocks the decor block
 * entity accepts, the message count of its main channel and its renderers.
 */
package com.welmeren.femboyadventure;

import static org.junit.jupiter.api.Assertions.*;

import com.welmeren.femboyadventure.registry.ModBlockEntities;
import com.welmeren.femboyadventure.registry.ModBlocks;
import example.ExampleHost;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The job "the mod loads and registers its content", through the host's Forge-style loading. */
class ModLoadingTest {
    @BeforeAll
    static void boot() {
        // The tests only read registries, so one shared host loaded once serves the whole class.
        ExampleHost.shared();
    }

    private static long ours(IForgeRegistry<?> registry) {
        // Only keys under the femboy_adventure namespace count, so vanilla entries do not change
        // the expected numbers.
        return registry.getKeys().stream().filter(id -> id.getNamespace().equals("femboy_adventure")).count();
    }

    @Test
    void soundsAreRegisteredUnderTheirOwnNames() {
        IForgeRegistry<net.minecraft.sounds.SoundEvent> sounds = ForgeRegistries.SOUND_EVENTS;
        java.util.List<String> names = new java.util.ArrayList<>(java.util.List.of("pat"));
        // pat, dialogue_000 to 288 (289 ids) and horror_dialogue_000 to 026 (27 ids) make 317
        // names, each of which must resolve to a sound with the same location; the total of 350
        // leaves 33 more sounds not listed here.
        for (int i = 0; i <= 288; i++) names.add(String.format("dialogue_%03d", i));
        for (int i = 0; i <= 26; i++) names.add(String.format("horror_dialogue_%03d", i));
        for (String name : names) {
            ResourceLocation id = FemboyAdventure.id(name);
            assertEquals(id, sounds.getValue(id).getLocation(), name);
        }
        // The first id past each numbered range must be absent.
        assertNull(sounds.getValue(FemboyAdventure.id("dialogue_289")));
        assertNull(sounds.getValue(FemboyAdventure.id("horror_dialogue_027")));
        assertEquals(350, ours(sounds));
    }

    @Test
    void contentAttributesChannelAndRenderersAreRegistered() {
        assertEquals(9, ours(ForgeRegistries.BLOCKS));
        assertEquals(21, ours(ForgeRegistries.ITEMS));
        assertEquals(5, ours(ForgeRegistries.ENTITY_TYPES));
        // Four of the five entity types have default attributes; furniture_seat is the one
        // without.
        long living = ForgeRegistries.ENTITY_TYPES.getKeys().stream()
                .filter(id -> id.getNamespace().equals("femboy_adventure"))
                .filter(id -> DefaultAttributes.getSupplier((EntityType) ForgeRegistries.ENTITY_TYPES.getValue(id)) != null).count();
        assertEquals(4, living);
        assertNull(DefaultAttributes.getSupplier((EntityType) ForgeRegistries.ENTITY_TYPES.getValue(FemboyAdventure.id("furniture_seat"))));
        // The default state of each of these seven decor blocks must be valid for DECOR, and the
        // ore's must not.
        for (Block decor : java.util.List.of(ModBlocks.STAND_COSMETICS.get(), ModBlocks.STAND_FURNITURE.get(), ModBlocks.SOFA_FEMBOY.get(),
                ModBlocks.MESA_FEMBOY.get(), ModBlocks.PIANO_FEMBOY.get(), ModBlocks.CAMA_FEMBOY.get(), ModBlocks.SILLA_FEMBOY.get()))
            assertTrue(ModBlockEntities.DECOR.get().isValid(decor.m_49966_()));
        assertFalse(ModBlockEntities.DECOR.get().isValid(ModBlocks.FEMBOY_ORE.get().m_49966_()));
        assertEquals(14, NetworkRegistry.CHANNELS.stream().filter(c -> c.name().equals(FemboyAdventure.id("main")))
                .findFirst().orElseThrow().messageCount());
        assertEquals(5, EntityRenderersEvent.RegisterRenderers.ENTITY.keySet().stream()
                .filter(t -> ForgeRegistries.ENTITY_TYPES.getKey(t).getNamespace().equals("femboy_adventure")).count());
        assertTrue(EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITY.containsKey(ModBlockEntities.DECOR.get()));
    }
}
