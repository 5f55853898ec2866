// Stand-in for the host's net.minecraft.world.entity.ai.attributes.Attributes, written for this mod's calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = null;
    public static final Attribute f_22277_ = null;
    public static final Attribute f_22278_ = null;
    public static final Attribute f_22279_ = null;
    public static final Attribute f_22281_ = null;
    public static final Attribute f_22284_ = null;
}
