// Stand-in for the host's net.minecraft.tags.BlockTags, written for this mod's calls.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private static final ResourceKey<Registry<Block>> BLOCK = new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation("block"));
    public static final TagKey<Block> f_13035_ = tag("leaves");
    public static final TagKey<Block> f_13043_ = tag("gold_ores");
    public static final TagKey<Block> f_13090_ = tag("planks");
    public static final TagKey<Block> f_13106_ = tag("logs");
    public static final TagKey<Block> f_144258_ = tag("iron_ores");
    public static final TagKey<Block> f_144259_ = tag("diamond_ores");
    public static final TagKey<Block> f_144260_ = tag("redstone_ores");
    public static final TagKey<Block> f_144261_ = tag("lapis_ores");
    public static final TagKey<Block> f_144262_ = tag("coal_ores");
    public static final TagKey<Block> f_144263_ = tag("emerald_ores");
    public static final TagKey<Block> f_144264_ = tag("copper_ores");
    public static final TagKey<Block> f_144274_ = tag("dirt");

    private static TagKey<Block> tag(String name) { return new TagKey<>(BLOCK, new ResourceLocation("minecraft", name)); }
}
