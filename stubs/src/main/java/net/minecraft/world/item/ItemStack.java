// Stand-in for the host's net.minecraft.world.item.ItemStack, written for this mod's calls.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

// Damage lives in the tag under "Damage", as in the game.
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = this.item == null ? 0 : count;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.item == b.item && Objects.equals(a.tag, b.tag); }

    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.getString("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, tag.getInt("Count"));
        if (tag.contains("tag")) stack.tag = tag.m_128469_("tag").m_6426_();
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        out.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        out.putInt("Count", count);
        if (tag != null) out.put("tag", tag.m_6426_());
        return out;
    }

    public boolean m_150930_(Item item) { return !m_41619_() && this.item == item; }
    public Item m_41720_() { return m_41619_() ? null : item; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { if (this != f_41583_) this.count = count; }
    public void m_41769_(int amount) { m_41764_(count + amount); }
    public void m_41774_(int amount) { m_41769_(-amount); }
    public int m_41741_() { return item == null ? 64 : item.maxStackSize; }
    public boolean m_41614_() { return item != null && item.food != null; }

    public ItemStack m_41620_(int amount) {
        int n = Math.min(amount, count);
        ItemStack split = m_41777_();
        split.m_41764_(n);
        m_41774_(n);
        return split;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }

    public int m_41776_() { return item == null ? 0 : item.maxDamage; }
    public boolean m_41763_() { return m_41776_() > 0; }
    public int m_41773_() { return tag == null ? 0 : tag.getInt("Damage"); }
    public void m_41721_(int damage) { m_41784_().putInt("Damage", Math.max(0, damage)); }

    // hurtAndBreak: creative players take no wear; at max damage the callback runs and one item breaks.
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unbreaking never spares wear here, and client-side calls also apply it; the game skips
        // wear on the client and rolls Unbreaking.
        if (!m_41763_() || entity instanceof Player p && p.m_150110_().f_35937_) return;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    public boolean m_41735_(BlockState state) { return item != null && item.m_8096_(state); }

    /**
     * A custom display name in the tag is ignored here; the game shows it in place of the
     * translated name.
     */
    public Component m_41786_() { return Component.m_237115_(item == null ? "block.minecraft.air" : item.getDescriptionId()); }

    public String toString() { return m_41613_() + " " + (item == null ? "minecraft:air" : item); }
}
