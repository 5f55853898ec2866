// Stand-in for the host's net.minecraft.tags.BlockTags, written for this mod's calls.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13035_ = null;
    public static final TagKey<Block> f_13043_ = null;
    public static final TagKey<Block> f_13090_ = null;
    public static final TagKey<Block> f_13106_ = null;
    public static final TagKey<Block> f_144258_ = null;
    public static final TagKey<Block> f_144259_ = null;
    public static final TagKey<Block> f_144260_ = null;
    public static final TagKey<Block> f_144261_ = null;
    public static final TagKey<Block> f_144262_ = null;
    public static final TagKey<Block> f_144263_ = null;
    public static final TagKey<Block> f_144264_ = null;
    public static final TagKey<Block> f_144274_ = null;
}
