// Stand-in for the host's net.minecraft.world.entity.ai.attributes.AttributeSupplier, written for this mod's calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {

    public static class Builder {
        public AttributeSupplier m_22265_() { return null; }
        public AttributeSupplier.Builder m_22268_(Attribute attribute, double value) { return null; }
    }
}
