// Stand-in for the host's net.minecraft.world.entity.player.Player, written for this mod's calls.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /**
     * The off hand is kept apart from inventory slot 40 here, though add() still fills that slot;
     * in the game the off hand is that slot.
     */
    private ItemStack offhand = ItemStack.f_41583_;
    private BlockPos sleepingPos;
    private int containerCounter;
    /** totalExperience: every experience point the player got. */
    public int totalExperience;

    protected Player(Level level) { super(EntityType.f_20532_, level); }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    /**
     * Always false here, unlike the game, which checks the game mode.
     */
    public boolean m_5833_() { return false; }

    public void m_8119_() {
        // rideTick: sneaking on the server gets off the vehicle
        if (!m_9236_().f_46443_ && m_6144_() && m_20202_() != null) { m_8127_(); setShiftKeyDown(false); }
        super.m_8119_();
        cooldowns.tick();
    }

    /** hurt(): the player sees the hearts drop. */
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        if (hurt) Minecraft.show("[hud] health " + m_21223_() + " / " + m_21233_());
        return hurt;
    }

    // saved: the inventory's stacks with their slots, and the selected slot
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ListTag items = new ListTag();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            if (inventory.m_8020_(i).m_41619_()) continue;
            CompoundTag item = inventory.m_8020_(i).m_41739_(new CompoundTag());
            item.putInt("Slot", i);
            items.add(item);
        }
        tag.put("Inventory", items);
        tag.putInt("SelectedItemSlot", inventory.f_35977_);
        // The game stores the off hand inside the "Inventory" list rather than under an "Offhand"
        // key.
        if (!offhand.m_41619_()) tag.put("Offhand", offhand.m_41739_(new CompoundTag()));
        tag.putInt("XpTotal", totalExperience);
    }
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ListTag items = tag.getList("Inventory", Tag.TAG_COMPOUND);
        for (int i = 0; i < items.size(); i++) inventory.m_6836_(items.getCompound(i).getInt("Slot"), ItemStack.m_41712_(items.getCompound(i)));
        inventory.f_35977_ = tag.getInt("SelectedItemSlot");
        if (tag.contains("Offhand")) offhand = ItemStack.m_41712_(tag.m_128469_("Offhand"));
        totalExperience = tag.getInt("XpTotal");
    }
    /** Host-facing: giveExperiencePoints(), as a broken ore's experience reaches its breaker. */
    public void giveExperiencePoints(int points) { totalExperience += points; }

    // the main hand is the selected hotbar slot
    public ItemStack m_6844_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.m_36056_() : offhand; }
    /**
     * Every slot but the main hand, armour slots included, maps to the off-hand field here; the
     * game keeps armour in its own slots.
     */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.m_6836_(inventory.f_35977_, stack); else offhand = stack;
    }

    // messages and sounds reach the one local player
    public void m_5661_(Component message, boolean actionBar) { Minecraft.show((actionBar ? "[actionbar] " : "[chat] ") + message.getString()); }
    public void m_213846_(Component message) { m_5661_(message, false); }
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { Minecraft.show("[sound] " + sound.getLocation()); }

    /**
     * includeThrowerName is ignored here, and the throw gets no random spread as in the game.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        item.m_20256_(m_20154_().m_82490_(0.3));
        m_9236_().m_7967_(item);
        return item;
    }

    /** openMenu(): the provider builds the menu on the player's inventory; the client opens its screen. */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        Minecraft.m_91087_().openContainer(menu, provider.m_5446_());
        return OptionalInt.of(containerCounter);
    }

    /** Host-facing: interactOn(), the right-click on an entity after its interactAt passed. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        return m_5833_() ? InteractionResult.PASS : entity.m_6096_(this, hand);
    }
    /** Host-facing: attack(), a left-click on an entity: attack damage (plus the sword's bonus) as a player attack. */
    public void m_5706_(Entity target) {
        if (!target.m_6097_()) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        // The game's attack-strength scaling, criticals, sweeps, enchantments and knockback are
        // left out here.
        if (m_21205_().m_41720_() instanceof SwordItem sword) damage += sword.m_43314_().m_6631_() + 3;
        target.m_6469_(m_269291_().m_269075_(this), damage);
    }

    /** Host-facing: startSleepInBed(); PlayerSleepInBedEvent may refuse it with a problem. */
    public Optional<BedSleepingProblem> m_7720_(BlockPos pos) {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResultStatus() != null) return Optional.of(event.getResultStatus());
        sleepingPos = pos;
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.6875, pos.m_123343_() + 0.5);
        return Optional.empty();
    }
    public boolean m_5803_() { return sleepingPos != null; }

    public enum BedSleepingProblem {
        OTHER_PROBLEM;
    }
}
