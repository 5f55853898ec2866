// Stand-in for the host's net.minecraft.world.level.block.Blocks, written for this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.registries.ForgeRegistries;

// Vanilla blocks the mod and the host use, registered under minecraft:<name>, with the game's strength.
public class Blocks {
    /**
     * Each block here goes straight into ForgeRegistries.BLOCKS as the class loads. The game puts
     * its blocks in its built-in block registry, and it takes their drops from loot tables rather
     * than from a drop field on the block.
     */
    public static final Block AIR = drops(reg("air", p(0, 0).m_60910_()), "");
    public static final Block f_50016_ = AIR;
    public static final Block f_50752_ = reg("bedrock", p(-1, 3600000));
    public static final Block f_50069_ = drops(reg("stone", p(1.5F, 6).m_60999_()), "minecraft:cobblestone");
    public static final Block f_50440_ = drops(reg("grass_block", p(0.6F, 0.6F)), "minecraft:dirt");
    public static final Block f_50493_ = reg("dirt", p(0.5F, 0.5F));
    public static final Block f_50546_ = reg("coarse_dirt", p(0.5F, 0.5F));
    public static final Block f_50599_ = drops(reg("podzol", p(0.5F, 0.5F)), "minecraft:dirt");
    public static final Block f_50195_ = drops(reg("mycelium", p(0.6F, 0.6F)), "minecraft:dirt");
    public static final Block f_152481_ = reg("rooted_dirt", p(0.5F, 0.5F));
    public static final Block f_220864_ = reg("mud", p(0.5F, 0.5F));
    public static final Block f_152544_ = reg("moss_block", p(0.1F, 0.1F));
    public static final Block f_220833_ = reg("mangrove_roots", p(0.7F, 0.7F));
    public static final Block f_220834_ = reg("muddy_mangrove_roots", p(0.7F, 0.7F));
    public static final Block f_49992_ = reg("sand", p(0.5F, 0.5F));
    public static final Block f_49993_ = reg("red_sand", p(0.5F, 0.5F));
    public static final Block f_49994_ = reg("gravel", p(0.6F, 0.6F));
    /**
     * Ores are plain Block objects here. The game builds them as DropExperienceBlock, so they also
     * give experience, and its loot tables let fortune raise the counts.
     */
    public static final Block f_49996_ = ore("iron_ore", 3, "minecraft:raw_iron", 1, 1);
    public static final Block f_152468_ = ore("deepslate_iron_ore", 4.5F, "minecraft:raw_iron", 1, 1);
    public static final Block f_50080_ = reg("obsidian", p(50, 1200).m_60999_());
    public static final Block f_50723_ = reg("crying_obsidian", p(50, 1200).m_60999_());
    public static final Block f_220863_ = drops(reg("reinforced_deepslate", p(55, 1200)), "");
    public static final Block f_50142_ = drops(reg("nether_portal", p(-1, -1).m_60910_()), "");
    public static final Block f_50257_ = drops(reg("end_portal", p(-1, 3600000).m_60910_()), "");
    public static final Block f_50258_ = drops(reg("end_portal_frame", p(-1, 3600000)), "");
    public static final Block f_50446_ = drops(reg("end_gateway", p(-1, 3600000).m_60910_()), "");
    public static final Block f_50272_ = drops(reg("command_block", p(-1, 3600000)), "");
    public static final Block f_50447_ = drops(reg("repeating_command_block", p(-1, 3600000)), "");
    public static final Block f_50448_ = drops(reg("chain_command_block", p(-1, 3600000)), "");
    public static final Block f_50375_ = drops(reg("barrier", p(-1, 3600000.8F)), "");
    public static final Block f_50677_ = drops(reg("structure_block", p(-1, 3600000)), "");
    public static final Block f_50678_ = drops(reg("jigsaw", p(-1, 3600000)), "");
    /**
     * The game gives these crops their own CarrotBlock, PotatoBlock and BeetrootBlock classes.
     * Here each one is a CropBlock or a subclass of it.
     */
    public static final Block f_50092_ = drops(reg("wheat", new CropBlock(p(0, 0).m_60910_())), "minecraft:wheat");
    public static final Block f_50249_ = reg("carrots", new CropBlock(p(0, 0).m_60910_()));
    public static final Block f_50250_ = reg("potatoes", new CropBlock(p(0, 0).m_60910_()));
    public static final Block f_50444_ = drops(reg("beetroots", new CropBlock(p(0, 0).m_60910_()) {
        @Override protected IntegerProperty m_7959_() { return BlockStateProperties.f_61405_; }
    }), "minecraft:beetroot");
    public static final Block f_50705_ = reg("oak_planks", p(2, 3));

    static {
        reg("cobblestone", p(2, 6).m_60999_());
        drops(reg("farmland", new Block(p(0.6F, 0.6F)) {
            @Override protected boolean fullCube() { return false; } // 15/16 of a block high: its top face is not sturdy
        }), "minecraft:dirt");
        for (String wood : new String[]{"oak", "spruce", "birch"}) {
            reg(wood + "_log", p(2, 2));
            drops(reg(wood + "_leaves", p(0.2F, 0.2F)), "");
            if (!wood.equals("oak")) reg(wood + "_planks", p(2, 3));
        }
        reg("oak_door", new DoorBlock(p(3, 3)));
        reg("oak_trapdoor", new TrapDoorBlock(p(3, 3)));
        drops(reg("glass", new AbstractGlassBlock(p(0.3F, 0.3F)) { }), "");
        for (String plant : new String[]{"oak_sapling", "dandelion", "poppy", "allium", "oxeye_daisy"}) reg(plant, p(0, 0).m_60910_());
        ore("coal_ore", 3, "minecraft:coal", 1, 1);
        ore("deepslate_coal_ore", 4.5F, "minecraft:coal", 1, 1);
        ore("copper_ore", 3, "minecraft:raw_copper", 2, 5);
        ore("deepslate_copper_ore", 4.5F, "minecraft:raw_copper", 2, 5);
        ore("gold_ore", 3, "minecraft:raw_gold", 1, 1);
        ore("deepslate_gold_ore", 4.5F, "minecraft:raw_gold", 1, 1);
        ore("redstone_ore", 3, "minecraft:redstone", 4, 5);
        ore("deepslate_redstone_ore", 4.5F, "minecraft:redstone", 4, 5);
        ore("lapis_ore", 3, "minecraft:lapis_lazuli", 4, 9);
        ore("deepslate_lapis_ore", 4.5F, "minecraft:lapis_lazuli", 4, 9);
        ore("diamond_ore", 3, "minecraft:diamond", 1, 1);
        ore("deepslate_diamond_ore", 4.5F, "minecraft:diamond", 1, 1);
        ore("emerald_ore", 3, "minecraft:emerald", 1, 1);
        ore("deepslate_emerald_ore", 4.5F, "minecraft:emerald", 1, 1);
    }

    private static Properties p(float destroyTime, float explosionResistance) { return Properties.of().m_60913_(destroyTime, explosionResistance); }

    private static Block reg(String name, Properties properties) { return reg(name, new Block(properties)); }

    private static Block reg(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }

    private static Block ore(String name, float destroyTime, String drop, int min, int max) {
        Block block = drops(reg(name, p(destroyTime, 3).m_60999_()), drop);
        block.dropMin = min;
        block.dropMax = max;
        return block;
    }

    private static Block drops(Block block, String drop) {
        block.drop = drop;
        return block;
    }
}
