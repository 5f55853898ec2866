/*
 * Declares the mod's blocks in a DeferredRegister for the femboy_adventure namespace: two ores
 * that drop experience and seven DecorBlock entries. The stand and furniture helpers differ only
 * in the strength values they set on properties copied from the same vanilla block. Each
 * RegistryObject field holds a supplier, so the blocks are built only when the register fires, and
 * other registries such as ModBlockEntities read them through get().
 */
package com.welmeren.femboyadventure.registry;

import com.welmeren.femboyadventure.block.DecorBlock;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "femboy_adventure");

    /**
     * Both ores drop experience taken from UniformInt over 1 to 4 inclusive, and they differ only
     * in the vanilla block their properties are copied from.
     */
    public static final RegistryObject<Block> FEMBOY_ORE = BLOCKS.register("femboy_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_).m_60999_(), UniformInt.m_146622_(1, 4)));

    public static final RegistryObject<Block> DEEPSLATE_FEMBOY_ORE = BLOCKS.register("deepslate_femboy_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152468_).m_60999_(), UniformInt.m_146622_(1, 4)));

    /**
     * Both stands come from stand and the five furniture blocks come from furniture;
     * ModBlockEntities.DECOR lists all seven of these fields.
     */
    public static final RegistryObject<DecorBlock> STAND_COSMETICS = stand("stand_cosmetics", DecorBlock.Kind.STAND_COSMETICS);
    public static final RegistryObject<DecorBlock> STAND_FURNITURE = stand("stand_furniture", DecorBlock.Kind.STAND_FURNITURE);
    public static final RegistryObject<DecorBlock> SOFA_FEMBOY = furniture("sofa_femboy", DecorBlock.Kind.SOFA);
    public static final RegistryObject<DecorBlock> MESA_FEMBOY = furniture("mesa_femboy", DecorBlock.Kind.TABLE);
    public static final RegistryObject<DecorBlock> PIANO_FEMBOY = furniture("piano_femboy", DecorBlock.Kind.PIANO);
    public static final RegistryObject<DecorBlock> CAMA_FEMBOY = furniture("cama_femboy", DecorBlock.Kind.BED);
    public static final RegistryObject<DecorBlock> SILLA_FEMBOY = furniture("silla_femboy", DecorBlock.Kind.CHAIR);

    private ModBlocks() {
    }

    /**
     * Stands pass -1.0F and 3_600_000.0F to m_60913_, while furniture passes only 1.5F to
     * m_60978_; the kind is captured by the lambda and used when the block is built.
     */
    private static RegistryObject<DecorBlock> stand(String name, DecorBlock.Kind kind) {
        return BLOCKS.register(name, () -> new DecorBlock(kind, BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)
                .m_60913_(-1.0F, 3_600_000.0F)));
    }

    private static RegistryObject<DecorBlock> furniture(String name, DecorBlock.Kind kind) {
        return BLOCKS.register(name, () -> new DecorBlock(kind, BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)
                .m_60978_(1.5F)));
    }
}
