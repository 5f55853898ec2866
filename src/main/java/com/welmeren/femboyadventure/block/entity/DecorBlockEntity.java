/*
 * Block entity behind the decor blocks that, for the piano kind, runs a small server-side player
 * piano. Toggling starts or stops playback, cycles through the built-in tunes and recruits the
 * nearest started, player-owned FemboyEntity to stand at the keys. While playing, serverTick
 * advances a tick counter that paces notes every 7 ticks and performer particles every 18 ticks.
 * The performer is kept only as a UUID and looked up again each time, so a performer that is gone
 * is skipped, and all playback state is written to and read back from NBT.
 */
package com.welmeren.femboyadventure.block.entity;

import com.welmeren.femboyadventure.block.DecorBlock;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.registry.ModBlockEntities;
import com.welmeren.femboyadventure.registry.ModSounds;

import java.util.Comparator;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class DecorBlockEntity extends BlockEntity implements GeoBlockEntity {
    // Pitch multipliers for each note of the built-in piano tunes.
    private static final float[][] PIANO_SONGS = {
            {0.79370f, 1.00000f, 1.18920f, 1.00000f, 0.89090f, 1.05950f, 1.33480f, 1.05950f,
                    0.74920f, 0.94390f, 1.18920f, 0.94390f, 0.66740f, 0.84090f, 1.00000f, 0.84090f},
            {0.66740f, 0.79370f, 0.89090f, 1.00000f, 1.18920f, 1.00000f, 0.89090f, 0.79370f,
                    0.74920f, 0.89090f, 1.05950f, 1.33480f, 1.18920f, 0.94390f, 0.84090f, 0.74920f},
            {1.00000f, 1.18920f, 1.33480f, 1.58740f, 1.33480f, 1.18920f, 1.00000f, 0.89090f,
                    1.05950f, 1.33480f, 1.49830f, 1.33480f, 1.18920f, 1.00000f, 0.79370f, 1.00000f}
    };

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private boolean pianoPlaying;
    /**
     * Ticks since playback last started or stopped; serverTick tests it modulo 7 and 18.
     */
    private int pianoClock;
    private int pianoNote;
    /**
     * Starts at -1 so the first toggle's increment selects tune 0; saving and loading folds -1 to
     * the last tune, so the next toggle after a reload wraps back to tune 0.
     */
    private int pianoSong = -1;
    /**
     * UUID of the performer at the piano, or null when none was found or playback stopped; only
     * the id is kept, never the entity itself.
     */
    private UUID pianoFemboyId;

    public DecorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DECOR.get(), pos, state);
    }

    public DecorBlock.Kind kind() {
        // Any block that is not a DecorBlock reports CHAIR, so serverTick's piano check fails for
        // it.
        return m_58900_().m_60734_() instanceof DecorBlock block ? block.kind() : DecorBlock.Kind.CHAIR;
    }

    /**
     * Flips playback and returns the new state; the kind is not checked here, but serverTick only
     * plays notes for pianos.
     */
    public boolean togglePiano(ServerPlayer player) {
        pianoPlaying = !pianoPlaying;
        pianoClock = 0;
        if (pianoPlaying) {
            pianoNote = 0;
            // Each start moves to the next tune: from a fresh entity the sequence is 0, 1, 2, 0.
            pianoSong = (pianoSong + 1) % PIANO_SONGS.length;
            // If no eligible performer is nearby, the piano still plays alone.
            startFemboyPerformance(player);
            f_58857_.m_5594_(null, f_58858_, ModSounds.PIANO_START.get(), SoundSource.RECORDS, 1.20f, 1.00f);
        } else {
            stopFemboyPerformance();
            f_58857_.m_5594_(null, f_58858_, ModSounds.PIANO_STOP.get(), SoundSource.RECORDS, 1.15f, 1.00f);
        }
        m_6596_();
        return pianoPlaying;
    }

    public boolean isPianoPlaying() {
        return pianoPlaying;
    }

    public void stopPiano() {
        // Does nothing when already silent with no performer; unlike togglePiano it plays no sound
        // and keeps the tune and note position.
        if (!pianoPlaying && pianoFemboyId == null) {
            return;
        }
        pianoPlaying = false;
        pianoClock = 0;
        stopFemboyPerformance();
        m_6596_();
    }

    private void startFemboyPerformance(ServerPlayer player) {
        if (!(f_58857_ instanceof ServerLevel serverLevel)) {
            return;
        }
        // Searches the block's box grown by 48 blocks on every side, keeps performers whose
        // adventure has started and who belong to the toggling player, and picks the one nearest
        // the block's horizontal centre.
        FemboyEntity femboy = serverLevel.m_6443_(
                        FemboyEntity.class,
                        new AABB(f_58858_).m_82400_(48.0),
                        entity -> entity.isAdventureStarted() && entity.isOwnedBy(player)
                ).stream()
                .min(Comparator.comparingDouble(entity -> entity.m_20275_(
                        f_58858_.m_123341_() + 0.5,
                        f_58858_.m_123342_(),
                        f_58858_.m_123343_() + 0.5
                )))
                .orElse(null);
        if (femboy == null) {
            return;
        }
        Direction facing = ((DecorBlock) m_58900_().m_60734_()).kind()
                .modelFront(m_58900_().m_61143_(DecorBlock.FACING));
        // The standing spot is 1.15 blocks from the block centre along the model's front; a front
        // step of (0, -1) gives x = blockX + 0.5 and z = blockZ + 0.5 - 1.15.
        double x = f_58858_.m_123341_() + 0.5 + facing.m_122429_() * 1.15;
        double z = f_58858_.m_123343_() + 0.5 + facing.m_122431_() * 1.15;
        // The rotation passed comes from the opposite of the front direction, turning the
        // performer back toward the keys.
        femboy.startPianoPerformance(f_58858_, x, f_58858_.m_123342_(), z, facing.m_122424_().m_122435_());
        pianoFemboyId = femboy.m_20148_();
    }

    private void stopFemboyPerformance() {
        // The id is cleared on every path, so a stale UUID never outlives a stop.
        if (!(f_58857_ instanceof ServerLevel serverLevel) || pianoFemboyId == null) {
            pianoFemboyId = null;
            return;
        }
        // If the UUID no longer resolves to a performer, only the id is cleared.
        if (serverLevel.m_8791_(pianoFemboyId) instanceof FemboyEntity femboy) {
            femboy.stopPianoPerformance(f_58858_);
        }
        pianoFemboyId = null;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, DecorBlockEntity entity) {
        if (entity.kind() != DecorBlock.Kind.PIANO || !entity.pianoPlaying) {
            return;
        }
        // The counter advances before the server check, on any level that ticks this entity.
        entity.pianoClock++;
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        // A particle appears above the performer's head at clock 18, 36, 54 and so on, skipped
        // when the UUID no longer resolves.
        if (entity.pianoFemboyId != null && entity.pianoClock % 18 == 0
                && serverLevel.m_8791_(entity.pianoFemboyId) instanceof FemboyEntity femboy) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123750_,
                    femboy.m_20185_(),
                    femboy.m_20186_() + 1.80,
                    femboy.m_20189_(),
                    1,
                    0.18,
                    0.08,
                    0.18,
                    0.01
            );
        }
        // One note every 7 ticks.
        if (entity.pianoClock % 7 != 0) {
            return;
        }
        // floorMod keeps the tune index in range even if a negative value is held.
        float[] song = PIANO_SONGS[Math.floorMod(entity.pianoSong, PIANO_SONGS.length)];
        float pitch = song[entity.pianoNote];
        // Position wraps after the 16 notes of each tune, so the tune loops for as long as
        // playback runs.
        entity.pianoNote = (entity.pianoNote + 1) % song.length;
        level.m_5594_(null, pos, ModSounds.PIANO_NOTE.get(), SoundSource.RECORDS, 1.10f, pitch);
        serverLevel.m_8767_(
                ParticleTypes.f_123758_,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 1.85,
                pos.m_123343_() + 0.5,
                1,
                0.28,
                0.12,
                0.28,
                0.00
        );
        // Quieter octave-down accent every fourth note.
        if (entity.pianoNote % 4 == 0) {
            // pianoNote has already advanced, so the accent follows the notes at positions 3, 7,
            // 11 and 15: playing position 3 moves pianoNote to 4, which triggers the half-pitch
            // copy.
            level.m_5594_(null, pos, ModSounds.PIANO_NOTE.get(), SoundSource.RECORDS, 0.50f, pitch * 0.50f);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // These keys are read back in the load method below; the performer key is left out when no
        // performer is tracked.
        tag.m_128379_("PianoPlaying", pianoPlaying);
        tag.m_128405_("PianoClock", pianoClock);
        tag.m_128405_("PianoNote", pianoNote);
        tag.m_128405_("PianoSong", pianoSong);
        if (pianoFemboyId != null) {
            tag.m_128362_("PianoFemboy", pianoFemboyId);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        pianoPlaying = tag.m_128471_("PianoPlaying");
        pianoClock = tag.m_128451_("PianoClock");
        // Stored indices are folded into range, so a saved -1 tune becomes 2 and the note index is
        // wrapped to that tune's length.
        pianoSong = Math.floorMod(tag.m_128451_("PianoSong"), PIANO_SONGS.length);
        pianoNote = Math.floorMod(tag.m_128451_("PianoNote"), PIANO_SONGS[pianoSong].length);
        // A missing performer key restores as null.
        pianoFemboyId = tag.m_128403_("PianoFemboy") ? tag.m_128342_("PianoFemboy") : null;
    }

    /**
     * Registers no controllers, so this block entity drives no animations.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
