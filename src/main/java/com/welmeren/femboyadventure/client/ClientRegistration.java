/*
 * Registers renderers for the mod's client side: four custom entity renderers, and a NoopRenderer
 * for the furniture seat so that entity draws nothing. A renderer for the decor block entity is
 * also registered; its factory ignores the context argument it receives.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.registry.ModBlockEntities;
import com.welmeren.femboyadventure.registry.ModEntities;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renderer registration events arrive on the mod bus, so this class subscribes with Bus.MOD,
 * unlike ClientPatHud, which listens on the default bus.
 */
@Mod.EventBusSubscriber(modid = "femboy_adventure", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientRegistration {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.MACHINE.get(), MachineRenderer::new);
        event.registerEntityRenderer(ModEntities.FEMBOY.get(), FemboyRenderer::new);
        event.registerEntityRenderer(ModEntities.HORROR_FEMBOY.get(), HorrorFemboyRenderer::new);
        event.registerEntityRenderer(ModEntities.VENDOR.get(), VendorRenderer::new);
        event.registerEntityRenderer(ModEntities.FURNITURE_SEAT.get(), NoopRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.DECOR.get(), ignored -> new DecorRenderer());
    }

    private ClientRegistration() {
    }
}
