/*
 * Registers the five entity types of the femboy_adventure namespace in a DeferredRegister. Each
 * one is built lazily from its constructor reference and a MobCategory through the same chain of
 * builder calls, ending in m_20712_ with the same name it is registered under. Only the numbers
 * differ between types: m_20699_ takes two floats and m_20702_ and m_20717_ take one int each.
 * ModEntityAttributes later gives attributes to four of these types.
 */
package com.welmeren.femboyadventure.registry;

import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.FurnitureSeatEntity;
import com.welmeren.femboyadventure.entity.HorrorFemboyEntity;
import com.welmeren.femboyadventure.entity.MachineEntity;
import com.welmeren.femboyadventure.entity.VendorEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "femboy_adventure");

    /**
     * MACHINE has the largest m_20699_ values here, 4.5 and 5.8, and shares MobCategory.MISC with
     * the vendor and the seat.
     */
    public static final RegistryObject<EntityType<MachineEntity>> MACHINE = ENTITIES.register("machine",
            () -> EntityType.Builder.m_20704_(MachineEntity::new, MobCategory.MISC)
                    .m_20699_(4.5F, 5.8F)
                    .m_20702_(12)
                    .m_20717_(3)
                    .m_20712_("machine"));

    /**
     * FEMBOY is the only CREATURE type; it shares the m_20702_ value of 12 with the machine.
     */
    public static final RegistryObject<EntityType<FemboyEntity>> FEMBOY = ENTITIES.register("femboy",
            () -> EntityType.Builder.m_20704_(FemboyEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.8F, 1.95F)
                    .m_20702_(12)
                    .m_20717_(1)
                    .m_20712_("femboy"));

    /**
     * HORROR_FEMBOY is the only MONSTER type and has the largest m_20702_ value, 18.
     */
    public static final RegistryObject<EntityType<HorrorFemboyEntity>> HORROR_FEMBOY = ENTITIES.register("horror_femboy",
            () -> EntityType.Builder.m_20704_(HorrorFemboyEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.32F, 3.66F)
                    .m_20702_(18)
                    .m_20717_(1)
                    .m_20712_("horror_femboy"));

    public static final RegistryObject<EntityType<VendorEntity>> VENDOR = ENTITIES.register("vendor",
            () -> EntityType.Builder.m_20704_(VendorEntity::new, MobCategory.MISC)
                    .m_20699_(0.9F, 2.4F)
                    .m_20702_(16)
                    .m_20717_(20)
                    .m_20712_("vendor"));

    /**
     * The seat has the smallest m_20699_ values, 0.1 by 0.1, and is the only type that adds
     * m_20716_ and m_20698_ to the chain.
     */
    public static final RegistryObject<EntityType<FurnitureSeatEntity>> FURNITURE_SEAT = ENTITIES.register("furniture_seat",
            () -> EntityType.Builder.m_20704_(FurnitureSeatEntity::new, MobCategory.MISC)
                    .m_20699_(0.1F, 0.1F)
                    .m_20702_(8)
                    .m_20717_(20)
                    .m_20716_()
                    .m_20698_()
                    .m_20712_("furniture_seat"));

    private ModEntities() {
    }
}
