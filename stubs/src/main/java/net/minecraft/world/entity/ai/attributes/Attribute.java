// Stand-in for the host's net.minecraft.world.entity.ai.attributes.Attribute, written for this mod's calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;

    /**
     * This stub holds only a default value; Minecraft's attributes also carry a name and clamp
     * values to a range.
     */
    public Attribute(double defaultValue) { this.defaultValue = defaultValue; }
    public double m_22082_() { return defaultValue; }
}
