/*
 * Registers the mod's sound events in one Forge DeferredRegister under femboy_adventure, each
 * keyed by the name passed to FemboyAdventure.id. Two helpers build them: fixed passes an explicit
 * range to m_262856_, while variable passes only the id to m_262824_. The two dialogue lists
 * register 289 plus 27 numbered sounds in one expression each, so their indices line up with the
 * number in each name.
 */
package com.welmeren.femboyadventure.registry;

import com.welmeren.femboyadventure.FemboyAdventure;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds
{
    /**
     * Must be declared before every other field, because the static initializers below, including
     * the dialogue streams, call register on it in order.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "femboy_adventure");

    /**
     * Built the same way variable("pat") would build it, with only the id and no range.
     */
    public static final RegistryObject<SoundEvent> PAT = SOUNDS.register("pat", () -> SoundEvent.m_262824_(FemboyAdventure.id("pat")));

    /**
     * fixed sounds carry an explicit attenuation range in blocks. For example machine_lightning at
     * 64 is heard from more than twice as far as flower_insert at 28.
     */
    public static final RegistryObject<SoundEvent> MACHINE_SPAWN = fixed("machine_spawn", 40.0F);
    public static final RegistryObject<SoundEvent> FLOWER_INSERT = fixed("flower_insert", 28.0F);
    public static final RegistryObject<SoundEvent> MACHINE_CHARGE = fixed("machine_charge", 48.0F);
    public static final RegistryObject<SoundEvent> MACHINE_LIGHTNING = fixed("machine_lightning", 64.0F);
    public static final RegistryObject<SoundEvent> MACHINE_SUMMON = fixed("machine_summon", 48.0F);
    public static final RegistryObject<SoundEvent> MACHINE_OPEN = fixed("machine_open", 40.0F);
    public static final RegistryObject<SoundEvent> MACHINE_VANISH = fixed("machine_vanish", 40.0F);
    public static final RegistryObject<SoundEvent> FEMBOY_ARRIVE = fixed("femboy_arrive", 40.0F);
    public static final RegistryObject<SoundEvent> FEMBOY_STEP = variable("femboy_step");
    public static final RegistryObject<SoundEvent> FEMBOY_SIT = variable("femboy_sit");
    public static final RegistryObject<SoundEvent> FEMBOY_STAND = variable("femboy_stand");
    public static final RegistryObject<SoundEvent> REWARD = fixed("reward", 32.0F);
    public static final RegistryObject<SoundEvent> WHISTLE = fixed("whistle", 64.0F);
    public static final RegistryObject<SoundEvent> COSMETIC_EQUIP = fixed("cosmetic_equip", 28.0F);
    public static final RegistryObject<SoundEvent> COLOR_CHANGE = fixed("color_change", 28.0F);
    public static final RegistryObject<SoundEvent> BACKPACK_EQUIP = fixed("backpack_equip", 28.0F);
    public static final RegistryObject<SoundEvent> BACKPACK_OPEN = variable("backpack_open");
    public static final RegistryObject<SoundEvent> BACKPACK_CLOSE = variable("backpack_close");
    public static final RegistryObject<SoundEvent> VENDOR_APPEAR = fixed("vendor_appear", 48.0F);
    public static final RegistryObject<SoundEvent> VENDOR_GREETING = fixed("vendor_greeting", 32.0F);
    public static final RegistryObject<SoundEvent> SHOP_PURCHASE = fixed("shop_purchase", 32.0F);
    public static final RegistryObject<SoundEvent> SHOP_FAIL = variable("shop_fail");
    public static final RegistryObject<SoundEvent> FURNITURE_PLACE = fixed("furniture_place", 28.0F);
    public static final RegistryObject<SoundEvent> FURNITURE_BREAK = fixed("furniture_break", 28.0F);
    public static final RegistryObject<SoundEvent> FURNITURE_SIT = variable("furniture_sit");
    public static final RegistryObject<SoundEvent> BED_USE = variable("bed_use");
    public static final RegistryObject<SoundEvent> PIANO_NOTE = fixed("piano_note", 40.0F);
    public static final RegistryObject<SoundEvent> PIANO_START = fixed("piano_start", 40.0F);
    public static final RegistryObject<SoundEvent> PIANO_STOP = fixed("piano_stop", 40.0F);
    public static final RegistryObject<SoundEvent> UI_CLICK = variable("ui_click");
    public static final RegistryObject<SoundEvent> UI_TAB = variable("ui_tab");
    public static final RegistryObject<SoundEvent> ORE_BREAK = fixed("ore_break", 28.0F);
    public static final RegistryObject<SoundEvent> GEM_PICKUP = variable("gem_pickup");

    /**
     * Generates names dialogue_000 through dialogue_288. %03d pads to three digits, so index 7
     * becomes dialogue_007, and list position always equals the numeric suffix. Stream.toList
     * returns an unmodifiable list, so sounds cannot be added to it later.
     */
    public static final List<RegistryObject<SoundEvent>> DIALOGUES = IntStream.range(0, 289)
            .mapToObj(index -> variable(String.format("dialogue_%03d", index)))
            .toList();
    /**
     * Registers 27 sounds, horror_dialogue_000 through horror_dialogue_026, by the same padding
     * rule.
     */
    public static final List<RegistryObject<SoundEvent>> HORROR_DIALOGUES = IntStream.range(0, 27)
            .mapToObj(index -> variable(String.format("horror_dialogue_%03d", index)))
            .toList();

    /**
     * Used for every sound without an explicit range.
     */
    private static RegistryObject<SoundEvent> variable(String name)
    {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(FemboyAdventure.id(name)));
    }

    /**
     * The range is captured by the lambda and applied only when the register creates the event.
     */
    private static RegistryObject<SoundEvent> fixed(String name, float range)
    {
        return SOUNDS.register(name, () -> SoundEvent.m_262856_(FemboyAdventure.id(name), range));
    }

    /**
     * Static holder only, never instantiated.
     */
    private ModSounds()
    {
    }
}
