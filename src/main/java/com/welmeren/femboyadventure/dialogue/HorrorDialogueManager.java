/*
 * Drives the spoken lines of a horror entity toward one player, keeping per-entity state keyed by
 * the entity's UUID: a queue of pending categories, per-category cooldowns, the last few line ids
 * played and a tick until which the entity is busy speaking. tick() adds chase and whisper
 * requests on randomized timers and then plays at most one queued line, while request() turns
 * outside cues into queue entries or, for death, plays a line at once. Lines are read once from a
 * JSON resource, grouped by category and filtered by the entity's owner treatment and neglect
 * cause. Each played line sends a sound positioned at the entity plus a chat message to the
 * player, then blocks further speech until the line's duration and a short pause have passed.
 */
package com.welmeren.femboyadventure.dialogue;

import com.google.gson.Gson;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.entity.HorrorFemboyEntity;
import com.welmeren.femboyadventure.registry.ModSounds;
import com.welmeren.femboyadventure.world.MachineSavedData;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

public final class HorrorDialogueManager {
    /**
     * Ticks of silence added after every line's duration before the next line may start.
     */
    private static final int AFTER_SPEECH_PAUSE = 12;
    /**
     * Loaded once when the class initializes; an empty map means no category ever finds a line, so
     * nothing is spoken.
     */
    private static final Map<HorrorDialogueCategory, List<Line>> LINES = loadLines();
    /**
     * One entry per entity UUID, created lazily by tick() or request() and kept until reset()
     * removes it.
     */
    private static final Map<UUID, State> STATES = new HashMap<>();

    private HorrorDialogueManager() {
    }

    public static void tick(HorrorFemboyEntity entity, ServerPlayer player) {
        // Only the server level schedules and plays dialogue.
        if (entity.m_9236_().f_46443_) {
            return;
        }
        State state = STATES.computeIfAbsent(entity.m_20148_(), ignored -> new State());
        long now = entity.m_9236_().m_46467_();
        // Drops requests whose lifetime has passed; an entry is still valid on the tick equal to
        // its expiresAt.
        state.queue.removeIf(pending -> pending.expiresAt < now);

        if (!entity.isDying()) {
            // Zero marks an unscheduled state, so the first tick sets both timers: chase at
            // now+160..400 and whisper at now+300..700, since the bound passed is exclusive (241
            // gives 0..240).
            if (state.nextChaseAt == 0L) {
                state.nextChaseAt = now + 160L + entity.m_217043_().m_188503_(241);
                state.nextWhisperAt = now + 300L + entity.m_217043_().m_188503_(401);
            }
            if (now >= state.nextChaseAt) {
                enqueue(state, HorrorDialogueCategory.CHASE, now, 120);
                // Later chases come every 360..700 ticks and whispers every 700..1400; each
                // enqueue is ignored if that category is already pending.
                state.nextChaseAt = now + 360L + entity.m_217043_().m_188503_(341);
            }
            if (now >= state.nextWhisperAt) {
                enqueue(state, HorrorDialogueCategory.WHISPER, now, 160);
                state.nextWhisperAt = now + 700L + entity.m_217043_().m_188503_(701);
            }
        }

        playNext(entity, player, state, now);
    }

    public static void request(HorrorFemboyEntity entity, ServerPlayer player, HorrorDialogueCue cue) {
        if (entity.m_9236_().f_46443_ || player == null) {
            return;
        }
        HorrorDialogueCategory category = categoryFor(cue);
        if (category == null) {
            return;
        }

        State state = STATES.computeIfAbsent(entity.m_20148_(), ignored -> new State());
        long now = entity.m_9236_().m_46467_();
        if (category == HorrorDialogueCategory.DEATH) {
            playDeathImmediately(entity, player, state, now);
        } else {
            enqueue(state, category, now, lifetimeFor(cue));
        }
    }

    public static void reset(HorrorFemboyEntity entity) {
        STATES.remove(entity.m_20148_());
    }

    private static void enqueue(State state, HorrorDialogueCategory category, long now, int lifetime) {
        // At most one pending entry per category, so a repeated cue neither extends the old
        // lifetime nor adds a second copy.
        if (state.queue.stream().anyMatch(pending -> pending.category == category)) {
            return;
        }
        // A lifetime below 1 still keeps the entry for the current tick, e.g. lifetime 0 gives
        // expiresAt = now + 1.
        state.queue.addLast(new Pending(category, now + Math.max(1, lifetime)));
    }

    private static void playNext(HorrorFemboyEntity entity, ServerPlayer player, State state, long now) {
        // Nothing starts while a previous line, plus its pause, is still playing.
        if (now < state.busyUntil) {
            return;
        }

        Pending selected = null;
        for (Pending pending : state.queue) {
            // Entries still on cooldown or out of context are skipped but stay queued until they
            // expire.
            if (now < state.cooldowns.getOrDefault(pending.category, 0L)) {
                continue;
            }
            if (!isContextValid(entity, pending.category)) {
                continue;
            }
            // Strict greater-than means that among equal priorities the earliest queued entry
            // wins.
            if (selected == null || pending.category.priority() > selected.category.priority()) {
                selected = pending;
            }
        }
        if (selected == null) {
            return;
        }
        state.queue.remove(selected);

        // First tries lines not among the last four played; only if every line is recent does it
        // allow a repeat.
        List<Line> lines = eligibleLines(entity, selected.category, state, true);
        if (lines.isEmpty()) {
            lines = eligibleLines(entity, selected.category, state, false);
        }
        // The selected entry is already removed, so a category with no matching lines is dropped
        // rather than retried.
        if (lines.isEmpty()) {
            return;
        }

        Line line = lines.get(entity.m_217043_().m_188503_(lines.size()));
        playLine(entity, player, state, selected.category, line, now);
    }

    private static void playDeathImmediately(HorrorFemboyEntity entity, ServerPlayer player, State state, long now) {
        // Death bypasses the busy time, cooldowns and context checks, discards every pending
        // request and stops all hostile-source sounds for the player so the death line is heard
        // alone.
        state.queue.clear();
        player.f_8906_.m_9829_(new ClientboundStopSoundPacket(null, SoundSource.HOSTILE));
        List<Line> lines = eligibleLines(entity, HorrorDialogueCategory.DEATH, state, false);
        if (lines.isEmpty()) {
            return;
        }
        Line line = lines.get(entity.m_217043_().m_188503_(lines.size()));
        playLine(entity, player, state, HorrorDialogueCategory.DEATH, line, now);
    }

    private static void playLine(
            HorrorFemboyEntity entity,
            ServerPlayer player,
            State state,
            HorrorDialogueCategory category,
            Line line,
            long now
    ) {
        // Looks up the registered sound by line id and throws if that entry has no holder.
        var holder = ModSounds.HORROR_DIALOGUES.get(line.id).getHolder().orElseThrow();
        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                holder,
                SoundSource.HOSTILE,
                entity.m_20185_(),
                entity.m_20188_(),
                entity.m_20189_(),
                1.2F,
                1.0F,
                entity.m_217043_().m_188505_()
        ));
        // The chat text mirrors the spoken sound so the player can read the line.
        player.m_213846_(Component.m_237113_("Femboy: " + line.text));

        state.recentLines.addLast(line.id);
        // Keeps only the four most recent line ids for repeat avoidance.
        while (state.recentLines.size() > 4) {
            state.recentLines.removeFirst();
        }
        state.cooldowns.put(category, now + category.cooldownTicks());
        // Short lines count as at least 20 ticks; e.g. durationTicks 15 gives busyUntil = now + 20
        // + 12 = now + 32.
        state.busyUntil = now + Math.max(20, line.durationTicks) + AFTER_SPEECH_PAUSE;
    }

    private static List<Line> eligibleLines(HorrorFemboyEntity entity, HorrorDialogueCategory category, State state, boolean avoidRecent) {
        // Copies the category's list so filtering never alters the shared LINES map.
        List<Line> result = new ArrayList<>(LINES.getOrDefault(category, List.of()));
        result.removeIf(line -> !line.supportsTreatment(entity.getOwnerTreatment())
                || !line.supportsCause(entity.getNeglectCause())
                || (avoidRecent && state.recentLines.contains(line.id)));
        return result;
    }

    private static boolean isContextValid(HorrorFemboyEntity entity, HorrorDialogueCategory category) {
        // Death lines are valid only while dying, and every other category only while not dying.
        if (category == HorrorDialogueCategory.DEATH) {
            return entity.isDying();
        }
        if (entity.isDying()) {
            return false;
        }
        // Low-health lines require health at or below 30% of max, e.g. 6 or less when max health
        // is 20.
        return category != HorrorDialogueCategory.LOW_HEALTH
                || entity.m_21223_() <= entity.m_21233_() * 0.30F;
    }

    private static HorrorDialogueCategory categoryFor(HorrorDialogueCue cue) {
        return switch (cue) {
            case FIRST_APPEARANCE, FIRST_SIGHT -> HorrorDialogueCategory.APPEARANCE;
            case CHASE, START_BREACH, ATTACK -> HorrorDialogueCategory.CHASE;
            case AMBIENT_WHISPER -> HorrorDialogueCategory.WHISPER;
            case HURT -> HorrorDialogueCategory.HURT;
            case LOW_HEALTH -> HorrorDialogueCategory.LOW_HEALTH;
            case HORROR_DEFEATED -> HorrorDialogueCategory.DEATH;
            // Returning null makes request() ignore this cue.
            case OWNER_DEFEATED -> null;
        };
    }

    private static int lifetimeFor(HorrorDialogueCue cue) {
        return switch (cue) {
            case FIRST_APPEARANCE -> 300;
            case FIRST_SIGHT -> 160;
            case CHASE, AMBIENT_WHISPER -> 140;
            case START_BREACH, ATTACK -> 70;
            case HURT -> 80;
            case LOW_HEALTH, HORROR_DEFEATED -> 220;
            case OWNER_DEFEATED -> 1;
        };
    }

    private static Map<HorrorDialogueCategory, List<Line>> loadLines() {
        try (InputStream input = HorrorDialogueManager.class.getResourceAsStream("/assets/femboy_adventure/horror_dialogues.json")) {
            if (input == null) {
                return Map.of();
            }
            Manifest manifest = new Gson().fromJson(new InputStreamReader(input, StandardCharsets.UTF_8), Manifest.class);
            Map<HorrorDialogueCategory, List<Line>> result = new EnumMap<>(HorrorDialogueCategory.class);
            // A null manifest or a null dialogues list yields an empty map; any read or parse
            // exception also returns an empty map.
            for (Line line : Objects.requireNonNullElse(manifest == null ? null : manifest.dialogues, List.<Line>of())) {
                result.computeIfAbsent(line.category, ignored -> new ArrayList<>()).add(line);
            }
            return result;
        } catch (Exception ignored) {
            return Map.of();
        }
    }

    private static final class State {
        private final ArrayDeque<Pending> queue = new ArrayDeque<>();
        private final Map<HorrorDialogueCategory, Long> cooldowns = new EnumMap<>(HorrorDialogueCategory.class);
        private final ArrayDeque<Integer> recentLines = new ArrayDeque<>();
        private long busyUntil;
        private long nextChaseAt;
        private long nextWhisperAt;
    }

    private record Pending(HorrorDialogueCategory category, long expiresAt) {
    }

    private static final class Manifest {
        private List<Line> dialogues;
    }

    private static final class Line {
        private int id;
        private HorrorDialogueCategory category;
        private String text;
        private int durationTicks;
        private String treatment;
        private String cause;

        private boolean supportsTreatment(int treatment) {
            // A null or "ANY" tag matches every treatment; "PAPI" and "MAMI" match only their
            // constant, and any other string matches none.
            if (this.treatment == null || this.treatment.equals("ANY")) return true;
            if (this.treatment.equals("PAPI")) return treatment == FemboyEntity.OWNER_TREATMENT_PAPI;
            return this.treatment.equals("MAMI") && treatment == FemboyEntity.OWNER_TREATMENT_MAMI;
        }

        private boolean supportsCause(int cause) {
            // Same matching scheme as treatment, comparing "HUNGER" and "THIRST" against the
            // neglect constants.
            if (this.cause == null || this.cause.equals("ANY")) return true;
            if (this.cause.equals("HUNGER")) return cause == MachineSavedData.NEGLECT_HUNGER;
            return this.cause.equals("THIRST") && cause == MachineSavedData.NEGLECT_THIRST;
        }
    }
}
