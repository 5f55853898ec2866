/*
 * Subscribed on the mod event bus, it handles EntityAttributeCreationEvent by pairing four entity
 * types from ModEntities with the attribute builders their own classes create, finishing each
 * builder with m_22265_. FURNITURE_SEAT is the one ModEntities type not given attributes here.
 */
package com.welmeren.femboyadventure.registry;

import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.HorrorFemboyEntity;
import com.welmeren.femboyadventure.entity.MachineEntity;
import com.welmeren.femboyadventure.entity.VendorEntity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "femboy_adventure", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntityAttributes {
    private ModEntityAttributes() {
    }

    @SubscribeEvent
    public static void register(EntityAttributeCreationEvent event) {
        // Calling get() here relies on the entity types already being registered when this event
        // is posted.
        event.put(ModEntities.MACHINE.get(), MachineEntity.createAttributes().m_22265_());
        event.put(ModEntities.FEMBOY.get(), FemboyEntity.createAttributes().m_22265_());
        event.put(ModEntities.HORROR_FEMBOY.get(), HorrorFemboyEntity.createAttributes().m_22265_());
        event.put(ModEntities.VENDOR.get(), VendorEntity.createAttributes().m_22265_());
    }
}
