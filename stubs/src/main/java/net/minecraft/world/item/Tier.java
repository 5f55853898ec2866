// Stand-in for the host's net.minecraft.world.item.Tier, written for this mod's calls.
package net.minecraft.world.item;

/**
 * Lacks the game's mining speed, enchantment value and repair ingredient.
 */
public interface Tier {
    int m_6609_();
    float m_6631_();
    int m_6604_();
}
