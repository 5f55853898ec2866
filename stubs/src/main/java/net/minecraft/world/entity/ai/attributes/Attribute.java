// Stand-in for the host's net.minecraft.world.entity.ai.attributes.Attribute, written for this mod's calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
