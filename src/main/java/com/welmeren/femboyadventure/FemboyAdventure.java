/*
 * Wires the mod into Forge. The constructor hands each deferred register to the mod event bus,
 * puts network channel registration off until common setup, and subscribes a login listener on the
 * game-wide Forge bus. That listener passes only server-side players to
 * MachineWorldManager.ensureMachine. id() builds namespaced resource locations for the rest of the
 * mod.
 */
package com.welmeren.femboyadventure;

import com.welmeren.femboyadventure.network.ModNetwork;
import com.welmeren.femboyadventure.registry.ModBlockEntities;
import com.welmeren.femboyadventure.registry.ModBlocks;
import com.welmeren.femboyadventure.registry.ModEntities;
import com.welmeren.femboyadventure.registry.ModItems;
import com.welmeren.femboyadventure.registry.ModSounds;
import com.welmeren.femboyadventure.world.MachineWorldManager;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: registers its content on the mod bus, the network channel in common
 * setup, and places each player's machine on login.
 */
@Mod("femboy_adventure")
public final class FemboyAdventure {
    public static final String MOD_ID = "femboy_adventure";

    public FemboyAdventure() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The registers are attached in the constructor so that their entries are in place when
        // Forge fires its registry events.
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        // Setup events fire on the mod bus, while login events fire on MinecraftForge.EVENT_BUS,
        // so each listener goes on its own bus.
        modBus.addListener(EventPriority.NORMAL, false, FMLCommonSetupEvent.class, this::commonSetup);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, PlayerEvent.PlayerLoggedInEvent.class,
                this::onPlayerLoggedIn);
    }

    /**
     * For example, id("sofa_femboy") gives femboy_adventure:sofa_femboy.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        ModNetwork.register();
    }

    /**
     * ensureMachine guards itself with the player's saved flag, so every login may call it.
     */
    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The instanceof check keeps any non-server player instance away from ensureMachine.
        if (event.getEntity() instanceof ServerPlayer player) {
            MachineWorldManager.ensureMachine(player);
        }
    }
}
