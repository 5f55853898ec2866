/*
 * Whistle item that recalls a bound femboy to its owner. On server use it checks that the stack's
 * tag holds both an owner and a femboy UUID and that the user is that owner. It then asks
 * MachineSavedData whether the femboy is recorded as dead, finds the entity in any loaded level,
 * loading chunks around its last recorded position if needed, and calls callTo. On success it
 * plays effects where the femboy now stands, spends one durability, and resets the femboy's
 * whistle reward if that use destroyed the whistle. Each failure shows a message and plays a fail
 * sound, and the later checks also add a 20-tick cooldown.
 */
package com.welmeren.femboyadventure.item;

import com.welmeren.femboyadventure.dialogue.DialogueCategory;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.registry.ModSounds;
import com.welmeren.femboyadventure.world.MachineSavedData;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class FemboyWhistleItem extends Item {
    public static final String OWNER_TAG = "FemboyOwner";
    public static final String FEMBOY_TAG = "LinkedFemboy";

    public FemboyWhistleItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // On the client the call returns at once, so every check and side effect happens on the
        // server.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }
        if (!(player instanceof ServerPlayer owner)) {
            return InteractionResultHolder.m_19098_(stack);
        }

        CompoundTag tag = stack.m_41783_();
        // A missing tag or either missing key counts as unbound, and this failure adds no
        // cooldown.
        if (tag == null || !tag.m_128403_(OWNER_TAG) || !tag.m_128403_(FEMBOY_TAG)) {
            owner.m_5661_(Component.m_237115_("message.femboy_adventure.whistle_unbound"), true);
            playFailure(owner);
            return InteractionResultHolder.m_19100_(stack);
        }
        // The stored owner UUID must equal the user's, so a whistle held by another player is
        // refused.
        if (!owner.m_20148_().equals(tag.m_128342_(OWNER_TAG))) {
            owner.m_5661_(Component.m_237115_("message.femboy_adventure.whistle_not_owner"), true);
            playFailure(owner);
            return InteractionResultHolder.m_19100_(stack);
        }

        UUID linkedFemboy = tag.m_128342_(FEMBOY_TAG);
        MachineSavedData data = MachineSavedData.get(owner.m_20194_().m_129783_());
        // The femboy is refused only when the data both lists it as this owner's and marks it not
        // alive; an unknown id falls through to the entity search.
        if (data.isFemboyOwnedBy(owner.m_20148_(), linkedFemboy) && !data.isFemboyAlive(owner.m_20148_(), linkedFemboy)) {
            owner.m_5661_(Component.m_237115_("message.femboy_adventure.whistle_dead"), true);
            playFailure(owner);
            owner.m_36335_().m_41524_(this, 20);
            return InteractionResultHolder.m_19100_(stack);
        }

        FemboyEntity femboy = findFemboy(owner, linkedFemboy);
        if (femboy == null) {
            owner.m_5661_(Component.m_237115_("message.femboy_adventure.whistle_missing"), true);
            playFailure(owner);
            owner.m_36335_().m_41524_(this, 20);
            return InteractionResultHolder.m_19100_(stack);
        }

        level.m_5594_(null, owner.m_20183_(), ModSounds.WHISTLE.get(), SoundSource.PLAYERS, 1.4F, 1.0F);
        // The whistle sound is played before callTo, so a blocked recall is still heard.
        if (!femboy.callTo(owner)) {
            owner.m_5661_(Component.m_237115_("message.femboy_adventure.whistle_blocked"), true);
            playFailure(owner);
            owner.m_36335_().m_41524_(this, 20);
            return InteractionResultHolder.m_19100_(stack);
        }
        // Across dimensions the recall removes this entity and a copy stands beside the owner.
        femboy = owner.m_284548_().m_8791_(linkedFemboy) instanceof FemboyEntity moved ? moved : femboy;
        // Particles and the arrival sound use the owner's level, since the femboy is expected
        // beside the owner after a successful call.
        ServerLevel femboyLevel = owner.m_284548_();
        femboyLevel.m_8767_(
                ParticleTypes.f_123750_,
                femboy.m_20185_(),
                femboy.m_20186_() + 1.25,
                femboy.m_20189_(),
                8,
                0.35,
                0.55,
                0.35,
                0.02);
        femboyLevel.m_8767_(
                ParticleTypes.f_123759_,
                femboy.m_20185_(),
                femboy.m_20186_() + 1.0,
                femboy.m_20189_(),
                14,
                0.45,
                0.75,
                0.45,
                0.03);
        femboyLevel.m_5594_(
                null,
                femboy.m_20183_(),
                ModSounds.FEMBOY_ARRIVE.get(),
                SoundSource.NEUTRAL,
                1.25F,
                1.0F);
        // Breakage is judged before damage is applied, for example damage 63 of max 64 means this
        // use breaks it; it broke only if the damage then emptied the stack, which creative mode
        // and Unbreaking can skip.
        boolean broke = stack.m_41773_() + 1 >= stack.m_41776_();
        stack.m_41622_(1, owner, breaker -> breaker.m_21190_(hand));
        if (broke && stack.m_41619_()) {
            // The reward reset and the WHISTLE_BROKE dialogue happen only when this use actually
            // used up the whistle.
            femboy.resetWhistleReward(owner);
            femboy.requestDialogue(DialogueCategory.WHISTLE_BROKE, 260);
            owner.m_5661_(
                    Component.m_237115_("message.femboy_adventure.whistle_broken_reset"),
                    false);
        }
        // A successful call sets a 40-tick cooldown, twice the failure cooldown.
        owner.m_36335_().m_41524_(this, 40);
        return InteractionResultHolder.m_19096_(stack);
    }

    /**
     * Plays SHOP_FAIL at the owner's position, with null as the player argument, as the shared
     * failure sound.
     */
    private static void playFailure(ServerPlayer owner) {
        owner.m_9236_().m_5594_(
                null,
                owner.m_20183_(),
                ModSounds.SHOP_FAIL.get(),
                SoundSource.PLAYERS,
                1.05F,
                1.0F);
    }

    /**
     * Scans every loaded level for the UUID first. If that misses, it goes on only when the save
     * data shows the femboy as owned, alive and with a recorded dimension; it then loads the
     * chunks around the recorded position and scans again, returning null if any step fails.
     */
    private FemboyEntity findFemboy(ServerPlayer owner, UUID femboyId) {
        MinecraftServer server = owner.m_20194_();
        for (ServerLevel candidateLevel : server.m_129785_()) {
            if (candidateLevel.m_8791_(femboyId) instanceof FemboyEntity femboy) {
                return femboy;
            }
        }

        MachineSavedData data = MachineSavedData.get(server.m_129783_());
        if (!data.isFemboyOwnedBy(owner.m_20148_(), femboyId)
                || !data.isFemboyAlive(owner.m_20148_(), femboyId)
                || data.getFemboyDimension(owner.m_20148_()) == null) {
            return null;
        }

        ResourceKey<Level> dimension = data.getFemboyDimension(owner.m_20148_());
        ServerLevel targetLevel = server.m_129880_(dimension);
        // A recorded dimension that the server has no level for ends the search.
        if (targetLevel == null) {
            return null;
        }
        // Load the chunks around the last known position so the entity can be looked up again
        BlockPos position = data.getFemboyPosition(owner.m_20148_());
        // Steps of 16 blocks move one chunk, so a position in chunk (5, 7) loads chunks 4 to 6 by
        // 6 to 8.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                targetLevel.m_46865_(position.m_7918_(dx * 16, 0, dz * 16));
            }
        }
        // The rescan covers all levels, not only the target level.
        for (ServerLevel candidateLevel : server.m_129785_()) {
            if (candidateLevel.m_8791_(femboyId) instanceof FemboyEntity femboy) {
                return femboy;
            }
        }
        return null;
    }
}
