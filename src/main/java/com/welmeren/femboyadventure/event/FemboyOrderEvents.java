/*
 * Forge event handlers that tie a player's owned FemboyEntity companions to what the player does.
 * When a server player hurts another entity, nearby femboys that player owns and has set to combat
 * order get that entity as their target. When a femboy with a backpack kills a mob, the drops go
 * into the backpack, and anything that does not fit stays on the ground. A player is refused sleep
 * while any owned femboy on an adventure within 128 blocks is not ready. The handlers share no
 * state; each one queries the level on its own.
 */
package com.welmeren.femboyadventure.event;

import com.welmeren.femboyadventure.dialogue.DialogueCategory;
import com.welmeren.femboyadventure.entity.FemboyEntity;

import java.util.Iterator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "femboy_adventure")
public final class FemboyOrderEvents {
    private FemboyOrderEvents() {
    }

    @SubscribeEvent
    public static void onOwnerAttacks(LivingHurtEvent event) {
        // Damage the player deals to itself is ignored, so a femboy never targets its own owner.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer owner) || event.getEntity() == owner) {
            return;
        }
        // The search box is the owner's bounding box widened by 24 blocks, and only femboys owned
        // by this player and under combat order pass the filter.
        List<FemboyEntity> nearby = owner.m_9236_().m_6443_(
                FemboyEntity.class,
                owner.m_20191_().m_82400_(24.0),
                femboy -> femboy.isOwnedBy(owner) && femboy.getOrder() == FemboyEntity.ORDER_COMBAT);
        for (FemboyEntity femboy : nearby) {
            femboy.setOrderedCombatTarget(owner, event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onFemboyDefeatsMob(LivingDropsEvent event) {
        if (!(event.getSource().m_7639_() instanceof FemboyEntity femboy) || !femboy.hasBackpack()) {
            return;
        }
        // An explicit iterator lets drops that were fully stored be removed from the list while it
        // is being walked.
        Iterator<ItemEntity> drops = event.getDrops().iterator();
        while (drops.hasNext()) {
            ItemEntity dropped = drops.next();
            // A copy of the dropped stack is offered, and the return value is treated as the part
            // that did not fit.
            ItemStack remaining = femboy.storeInBackpack(dropped.m_32055_().m_41777_());
            // An empty remainder removes the drop so nothing spawns; otherwise the ground item
            // keeps only the leftover, for example 40 of a 64-item drop stored leaves 24.
            if (remaining.m_41619_()) {
                drops.remove();
            } else {
                dropped.m_32045_(remaining);
            }
        }
    }

    @SubscribeEvent
    public static void onOwnerTriesToSleep(PlayerSleepInBedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        List<FemboyEntity> activeFemboys = player.m_9236_().m_6443_(
                FemboyEntity.class,
                player.m_20191_().m_82400_(128.0),
                femboy -> femboy.isOwnedBy(player) && femboy.isAdventureStarted());
        // If no owned femboy is on an adventure, or all of them are ready, vanilla sleeping goes
        // ahead untouched.
        if (activeFemboys.isEmpty() || activeFemboys.stream().allMatch(FemboyEntity::isReadyForOwnerSleep)) {
            return;
        }

        // Only femboys that are not ready are asked for the sleep-blocked dialogue, and the owner
        // sees the refusal with the true display flag.
        event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
        activeFemboys.stream()
                .filter(femboy -> !femboy.isReadyForOwnerSleep())
                .forEach(femboy -> femboy.requestDialogue(DialogueCategory.SLEEP_BLOCKED, 100));
        player.m_5661_(Component.m_237115_("message.femboy_adventure.femboy_must_sleep"), true);
    }
}
