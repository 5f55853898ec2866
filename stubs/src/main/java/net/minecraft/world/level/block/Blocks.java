// Stand-in for the host's net.minecraft.world.level.block.Blocks, written for this mod's calls.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = null;
    public static final Block f_152468_ = null;
    public static final Block f_152481_ = null;
    public static final Block f_152544_ = null;
    public static final Block f_220833_ = null;
    public static final Block f_220834_ = null;
    public static final Block f_220863_ = null;
    public static final Block f_220864_ = null;
    public static final Block f_49992_ = null;
    public static final Block f_49993_ = null;
    public static final Block f_49994_ = null;
    public static final Block f_49996_ = null;
    public static final Block f_50016_ = null;
    public static final Block f_50069_ = null;
    public static final Block f_50080_ = null;
    public static final Block f_50092_ = null;
    public static final Block f_50142_ = null;
    public static final Block f_50195_ = null;
    public static final Block f_50249_ = null;
    public static final Block f_50250_ = null;
    public static final Block f_50257_ = null;
    public static final Block f_50258_ = null;
    public static final Block f_50272_ = null;
    public static final Block f_50375_ = null;
    public static final Block f_50440_ = null;
    public static final Block f_50444_ = null;
    public static final Block f_50446_ = null;
    public static final Block f_50447_ = null;
    public static final Block f_50448_ = null;
    public static final Block f_50493_ = null;
    public static final Block f_50546_ = null;
    public static final Block f_50599_ = null;
    public static final Block f_50677_ = null;
    public static final Block f_50678_ = null;
    public static final Block f_50705_ = null;
    public static final Block f_50723_ = null;
    public static final Block f_50752_ = null;
}
