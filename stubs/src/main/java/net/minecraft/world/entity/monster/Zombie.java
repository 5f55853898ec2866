// Stand-in for the host's net.minecraft.world.entity.monster.Zombie, written for this mod's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla monster the host can summon (for the femboys' combat order); it has no AI of its own here. */
public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder createAttributes() {
        return m_21552_().m_22268_(Attributes.f_22277_, 35).m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.f_22281_, 3).m_22268_(Attributes.f_22284_, 2);
    }
    /** Its loot: one rotten flesh. */
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        // Always one flesh here, with looting ignored; the game's loot table gives zero to two.
        m_19983_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "rotten_flesh"))));
    }
}
