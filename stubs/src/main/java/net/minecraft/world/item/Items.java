// Stand-in for the host's net.minecraft.world.item.Items, written for this mod's calls.
package net.minecraft.world.item;

public class Items {
    public static final Item f_151050_ = null;
    public static final Item f_151051_ = null;
    public static final Item f_151053_ = null;
    public static final Item f_41939_ = null;
    public static final Item f_41940_ = null;
    public static final Item f_41942_ = null;
    public static final Item f_41948_ = null;
    public static final Item f_42383_ = null;
    public static final Item f_42385_ = null;
    public static final Item f_42386_ = null;
    public static final Item f_42404_ = null;
    public static final Item f_42413_ = null;
    public static final Item f_42415_ = null;
    public static final Item f_42438_ = null;
    public static final Item f_42451_ = null;
    public static final Item f_42534_ = null;
    public static final Item f_42589_ = null;
    public static final Item f_42590_ = null;
    public static final Item f_42616_ = null;
    public static final Item f_42619_ = null;
    public static final Item f_42620_ = null;
    public static final Item f_42733_ = null;
    public static final Item f_42799_ = null;
}
