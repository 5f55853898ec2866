/*
 * Registers one block entity type, decor, in a DeferredRegister for the femboy_adventure
 * namespace. Its supplier runs only when the register fires, and it calls get() on seven ModBlocks
 * entries, so those blocks must already be registered by that point.
 */
package com.welmeren.femboyadventure.registry;

import com.welmeren.femboyadventure.block.entity.DecorBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "femboy_adventure");

    /**
     * All seven DecorBlock entries listed, stands and furniture alike, share this one
     * DecorBlockEntity type; a DecorBlock that is missing from this array is not given this block
     * entity type.
     */
    public static final RegistryObject<BlockEntityType<DecorBlockEntity>> DECOR =
            BLOCK_ENTITIES.register("decor", () -> BlockEntityType.Builder.m_155273_(
                    DecorBlockEntity::new,
                    new Block[]{
                            ModBlocks.STAND_COSMETICS.get(),
                            ModBlocks.STAND_FURNITURE.get(),
                            ModBlocks.SOFA_FEMBOY.get(),
                            ModBlocks.MESA_FEMBOY.get(),
                            ModBlocks.PIANO_FEMBOY.get(),
                            ModBlocks.CAMA_FEMBOY.get(),
                            ModBlocks.SILLA_FEMBOY.get()
                    }
            ).m_58966_(null));

    private ModBlockEntities() {
    }
}
