/*
 * Queues and plays the companion's spoken lines for each entity. tick compares the entity's
 * current order, sitting, piano, distance, hunger and thirst with the values kept in a per-UUID
 * State, and raises requests when they change; other code can also raise requests through request.
 * playNext picks the highest-priority pending request whose category is off cooldown and whose
 * context still holds. It chooses a line from the JSON table loaded at class init, passes the
 * line's sound to owner.m_6330_ and its text to owner.m_213846_, then blocks further speech for
 * the length of the line.
 */
package com.welmeren.femboyadventure.dialogue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.welmeren.femboyadventure.registry.ModSounds;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

public final class FemboyDialogueManager {
    /**
     * Default lifetime for request: a request made at game time 1000 expires at 1080.
     */
    private static final int EVENT_LIFETIME = 80;
    /**
     * Extra ticks of silence that playNext adds after each line's duration.
     */
    private static final int AFTER_SPEECH_PAUSE = 12;
    /**
     * Built once when the class initializes. If the resource is missing or fails to parse, this is
     * empty, and every selected request then finds no line.
     */
    private static final Map<DialogueCategory, List<Line>> LINES = loadLines();
    /**
     * One State per entity UUID, created lazily by tick or request and removed only by reset.
     */
    private static final Map<UUID, State> STATES = new HashMap<>();

    public static void tick(FemboyEntity femboy, ServerPlayer owner) {
        State state = STATES.computeIfAbsent(femboy.m_20148_(), id -> new State());
        long gameTime = femboy.m_9236_().m_46467_();
        // Expiry is strict: a request with expiresAt 1080 survives tick 1080 and is removed at
        // 1081. Requests that playNext keeps skipping, for context or cooldown, stay in the queue
        // until this removes them.
        state.queue.removeIf(pending -> pending.expiresAt < gameTime);

        int order = femboy.getOrder();
        boolean sitting = femboy.isSitting();
        boolean piano = femboy.isPianoSitting();
        double distance = femboy.m_20280_(owner);

        // lastOrder starts at -1, so the first tick for a new State treats the current order as
        // freshly given and requests its line.
        if (state.lastOrder != order) {
            if (order == FemboyEntity.ORDER_FOLLOW) {
                request(femboy, DialogueCategory.FOLLOW);
            } else if (order == FemboyEntity.ORDER_STAY) {
                request(femboy, DialogueCategory.STAY);
            } else if (order >= FemboyEntity.ORDER_MINE && order <= FemboyEntity.ORDER_COMBAT) {
                request(femboy, order == FemboyEntity.ORDER_COMBAT ? DialogueCategory.COMBAT_START
                        : DialogueCategory.TOOL_RECEIVED);
            }
            state.lastOrder = order;
        }

        // When sitting starts, the current order chooses SLEEP or SIT. When standing up,
        // lastSittingOrder chooses WAKE or STAND_UP; it holds the order from the last tick spent
        // sitting, because the order may already have changed on the tick sitting ends.
        if (!state.wasSitting && sitting) {
            request(femboy, order == FemboyEntity.ORDER_SLEEP ? DialogueCategory.SLEEP : DialogueCategory.SIT);
        } else if (state.wasSitting && !sitting) {
            request(femboy, state.lastSittingOrder == FemboyEntity.ORDER_SLEEP ? DialogueCategory.WAKE : DialogueCategory.STAND_UP);
        }
        state.wasSitting = sitting;
        if (sitting) {
            state.lastSittingOrder = order;
        }

        // The first PIANO_DURING line is due 200 ticks after sitting down at the piano, then every
        // 300 ticks. Its 80-tick lifetime lets it lapse if other speech keeps the entity busy.
        if (!state.wasPiano && piano) {
            request(femboy, DialogueCategory.PIANO);
            state.nextPianoLineAt = gameTime + 200;
        } else if (piano && gameTime >= state.nextPianoLineAt) {
            request(femboy, DialogueCategory.PIANO_DURING, 80);
            state.nextPianoLineAt = gameTime + 300;
        }
        state.wasPiano = piano;

        // La lejanía usa histéresis para evitar avisos repetidos si la distancia cruza 15 bloques.
        if (distance > 225 && !state.wasFar) {
            // The thresholds are squared: 225 is 15 blocks and 36 is 6 blocks. Under ORDER_STAY,
            // TOO_FAR is not requested but wasFar is still set, so coming back yields STAY_RETURN
            // instead of REUNITED.
            if (order != FemboyEntity.ORDER_STAY) request(femboy, DialogueCategory.TOO_FAR);
            state.wasFar = true;
        } else if (distance < 36 && state.wasFar) {
            request(femboy, order == FemboyEntity.ORDER_STAY ? DialogueCategory.STAY_RETURN : DialogueCategory.REUNITED);
            state.wasFar = false;
        }

        // Each threshold fires only when the value crosses it downward from the previous tick. A
        // drop from 60 to 20 in one tick queues both HUNGER_LIGHT and HUNGER_HIGH. playNext plays
        // HUNGER_HIGH first (priority 4 over 2), and HUNGER_LIGHT may follow if it is still off
        // cooldown and unexpired. Because lastHunger starts at 100, a fresh State with hunger
        // already at 50 or below requests the line on its first tick.
        if (femboy.getHunger() <= 50 && state.lastHunger > 50) request(femboy, DialogueCategory.HUNGER_LIGHT);
        if (femboy.getHunger() <= 25 && state.lastHunger > 25) request(femboy, DialogueCategory.HUNGER_HIGH);
        if (femboy.getThirst() <= 50 && state.lastThirst > 50) request(femboy, DialogueCategory.THIRST_LIGHT);
        if (femboy.getThirst() <= 25 && state.lastThirst > 25) request(femboy, DialogueCategory.THIRST_HIGH);
        state.lastHunger = femboy.getHunger();
        state.lastThirst = femboy.getThirst();

        // Ambient chatter happens only while following, standing, off the piano and within 10
        // blocks. nextAmbientAt starts at 0, so a new State can speak at once. After that, the gap
        // is 6000 ticks plus the value of m_188503_(8401).
        if (order == FemboyEntity.ORDER_FOLLOW && !sitting && !piano && distance < 100 && gameTime >= state.nextAmbientAt) {
            request(femboy, DialogueCategory.AMBIENT, 60);
            state.nextAmbientAt = gameTime + 6000 + femboy.m_217043_().m_188503_(8401);
        }

        // Runs last so that requests queued above can play in the same tick.
        playNext(femboy, owner, state, gameTime);
    }

    public static void request(FemboyEntity femboy, DialogueCategory category) {
        request(femboy, category, EVENT_LIFETIME);
    }

    /**
     * lifetime is how long the request may wait before it expires, not a wait before playing.
     * Values below 1 are raised to 1. This does nothing on the client side.
     */
    public static void request(FemboyEntity femboy, DialogueCategory category, int lifetime) {
        if (femboy.m_9236_().f_46443_) return;
        State state = STATES.computeIfAbsent(femboy.m_20148_(), id -> new State());
        long gameTime = femboy.m_9236_().m_46467_();
        // Solo se conserva una petición pendiente por categoría.
        if (state.queue.stream().anyMatch(pending -> pending.category == category)) return;
        state.queue.add(new Pending(category, gameTime + Math.max(1, lifetime)));
    }

    /**
     * The next tick or request starts a fresh State with its default values, so order, distance
     * and hunger/thirst transitions can fire again.
     */
    public static void reset(FemboyEntity femboy) {
        STATES.remove(femboy.m_20148_());
    }

    private static void playNext(FemboyEntity femboy, ServerPlayer owner, State state, long gameTime) {
        // Requests keep aging in the queue while the previous line and its pause are still
        // running.
        if (gameTime < state.busyUntil) return;
        Pending selected = null;
        // Among requests that are off cooldown and fit the context, the strict > lets the
        // earliest-queued one win a priority tie, since ArrayDeque iterates in insertion order.
        // Skipped requests stay in the queue.
        for (Pending pending : state.queue) {
            if (gameTime < state.cooldowns.getOrDefault(pending.category, 0L)) continue;
            if (!isContextValid(femboy, pending.category)) continue;
            if (selected == null || pending.category.priority() > selected.category.priority()) {
                selected = pending;
            }
        }
        if (selected == null) return;
        // The chosen request leaves the queue before any line is looked up. If no line fits below,
        // it is dropped without setting a cooldown or busy time.
        state.queue.remove(selected);

        // Candidates must match the current order and owner treatment and must not be among the
        // last four lines spoken. If that leaves nothing, the recency filter is dropped so a
        // category with few lines can still repeat.
        List<Line> candidates = new ArrayList<>(LINES.getOrDefault(selected.category, List.of()));
        candidates.removeIf(line -> !line.supportsOrder(femboy.getOrder())
                || !line.supportsOwnerTreatment(femboy.getOwnerTreatment())
                || state.recentLines.contains(line.id));
        if (candidates.isEmpty()) {
            candidates = new ArrayList<>(LINES.getOrDefault(selected.category, List.of()));
            candidates.removeIf(line -> !line.supportsOrder(femboy.getOrder())
                    || !line.supportsOwnerTreatment(femboy.getOwnerTreatment()));
        }
        if (candidates.isEmpty()) return;

        Line line = candidates.get(femboy.m_217043_().m_188503_(candidates.size()));
        // ModSounds.DIALOGUES is looked up by the same int id as the JSON line, so every line id
        // needs an entry there.
        owner.m_6330_(ModSounds.DIALOGUES.get(line.id).get(), SoundSource.VOICE, 1.0F, 1.0F);
        owner.m_213846_(Component.m_237113_("Femboy: " + line.displayText(femboy.getOwnerTreatment())));

        // Example: recent ids 3, 7, 9, 12 plus a new 15 are trimmed to 7, 9, 12, 15.
        state.recentLines.addLast(line.id);
        while (state.recentLines.size() > 4) state.recentLines.removeFirst();
        state.cooldowns.put(selected.category, gameTime + selected.category.cooldownTicks());
        // Example: durationTicks 30 gives 30 + 12 = 42 busy ticks. A duration under 20, including
        // 0 when the JSON omits it, counts as 20, giving 32.
        state.busyUntil = gameTime + Math.max(20, line.durationTicks) + AFTER_SPEECH_PAUSE;
    }

    /**
     * Checked when a line is about to play rather than when it is requested, because the situation
     * can change while a request waits. LEGACY_OWNER_TITLE_QUESTION never passes, so such requests
     * only expire. Categories not listed always pass.
     */
    private static boolean isContextValid(FemboyEntity femboy, DialogueCategory category) {
        return switch (category) {
            case AMBIENT -> femboy.getOrder() == FemboyEntity.ORDER_FOLLOW && !femboy.isSitting() && !femboy.isPianoSitting();
            case MINING, MINING_NO_TARGET -> femboy.getOrder() == FemboyEntity.ORDER_MINE;
            case CHOPPING -> femboy.getOrder() == FemboyEntity.ORDER_CHOP;
            case FARMING, FARMING_NO_TARGET, FARMING_NO_SEEDS -> femboy.getOrder() == FemboyEntity.ORDER_FARM;
            case TOOL_RECEIVED -> femboy.getOrder() >= FemboyEntity.ORDER_MINE && femboy.getOrder() <= FemboyEntity.ORDER_FARM;
            case TOOL_LOW_DURABILITY -> femboy.getOrder() >= FemboyEntity.ORDER_MINE && femboy.getOrder() <= FemboyEntity.ORDER_COMBAT
                    && !femboy.getAssignedTool().m_41619_();
            case COMBAT_START, COMBAT_ENEMY, COMBAT_OWNER_ATTACK, COMBAT_WIN, COMBAT_WIN_TOGETHER, COMBAT_LOW_HEALTH ->
                    femboy.getOrder() == FemboyEntity.ORDER_COMBAT;
            case SLEEP -> femboy.getOrder() == FemboyEntity.ORDER_SLEEP;
            case SLEEP_BLOCKED -> femboy.getOrder() == FemboyEntity.ORDER_SLEEP && !femboy.isSitting();
            case SIT -> femboy.isSitting();
            case SIT_INTERACT -> femboy.getOrder() == FemboyEntity.ORDER_SIT && femboy.isSitting();
            case PIANO, PIANO_DURING -> femboy.isPianoSitting();
            case HUNGER_LIGHT -> femboy.getHunger() <= 50;
            case HUNGER_HIGH -> femboy.getHunger() <= 25;
            case HUNGER_CRITICAL -> femboy.getHunger() <= 10;
            case THIRST_LIGHT -> femboy.getThirst() <= 50;
            case THIRST_HIGH -> femboy.getThirst() <= 25;
            case THIRST_CRITICAL -> femboy.getThirst() <= 15;
            case COSMETIC_WELMEREN -> femboy.isWelmerenStyle();
            case OWNER_TITLE_QUESTION -> femboy.getOwnerTreatment() == FemboyEntity.OWNER_TREATMENT_UNSET;
            case OWNER_TITLE_SELECTED -> femboy.getOwnerTreatment() == FemboyEntity.OWNER_TREATMENT_PAPI
                    || femboy.getOwnerTreatment() == FemboyEntity.OWNER_TREATMENT_MAMI;
            case FIRST_APPEARANCE -> femboy.getOwnerTreatment() != FemboyEntity.OWNER_TREATMENT_UNSET;
            case LEGACY_OWNER_TITLE_QUESTION -> false;
            default -> true;
        };
    }

    /**
     * Reads a JSON array of lines from the classpath and groups them by category, with each
     * category's list kept in file order. An empty document parses to null and gives an empty
     * table. EnumMap rejects a null key, so a single line without a category makes the whole load
     * fall back to an empty map through the catch.
     */
    private static Map<DialogueCategory, List<Line>> loadLines() {
        try (InputStream input = FemboyDialogueManager.class.getResourceAsStream(
                "/assets/femboy_adventure/dialogues.json")) {
            if (input == null) return Map.of();
            Type type = new TypeToken<List<Line>>() {
            }.getType();
            List<Line> parsed = new Gson().fromJson(new InputStreamReader(input, StandardCharsets.UTF_8), type);
            Map<DialogueCategory, List<Line>> grouped = new EnumMap<>(DialogueCategory.class);
            for (Line line : Objects.requireNonNullElse(parsed, List.<Line>of())) {
                grouped.computeIfAbsent(line.category, key -> new ArrayList<>()).add(line);
            }
            return grouped;
        } catch (Exception error) {
            // Un recurso dañado no debe impedir cargar el mod.
            return Map.of();
        }
    }

    /**
     * expiresAt is an absolute game time, compared with the current time in tick.
     */
    private record Pending(DialogueCategory category, long expiresAt) {
    }

    /**
     * Gson fills this from the JSON fields of the same names. Any field absent from the JSON stays
     * null or 0.
     */
    private static final class Line {
        private int id;
        private DialogueCategory category;
        private String text;
        private int durationTicks;
        private List<Integer> orders;
        private List<Integer> treatments;

        /**
         * A null or empty orders list means the line fits every order.
         */
        private boolean supportsOrder(int order) {
            return orders == null || orders.isEmpty() || orders.contains(order);
        }

        private boolean supportsOwnerTreatment(int treatment) {
            // An explicit treatments list is checked first, then the text is scanned for nickname
            // words and gendered phrasing, lowercased with Locale.ROOT so the match does not
            // depend on the default locale. Example: a text starting with "¿lista para" counts as
            // feminine, so it passes only for OWNER_TREATMENT_MAMI. Masculine phrasing is rejected
            // only for MAMI. Unknown treatment values reject every line.
            if (treatments != null && !treatments.isEmpty() && !treatments.contains(treatment)) return false;
            String normalized = text.toLowerCase(Locale.ROOT);
            boolean hasPapi = normalized.contains("papi");
            boolean hasMami = normalized.contains("mami");
            boolean feminine = normalized.contains("enfrentarlo sola")
                    || normalized.contains("orgullosa de mí")
                    || normalized.startsWith("¿lista para");
            boolean masculine = normalized.contains("estar solo")
                    || normalized.contains("enfrentarlo solo")
                    || normalized.contains("orgulloso de mí")
                    || normalized.startsWith("¿listo para");
            return switch (treatment) {
                case FemboyEntity.OWNER_TREATMENT_PAPI -> !hasMami && !feminine;
                case FemboyEntity.OWNER_TREATMENT_MAMI -> !hasPapi && !masculine;
                case FemboyEntity.OWNER_TREATMENT_UNSET, FemboyEntity.OWNER_TREATMENT_NEUTRAL -> !hasPapi && !hasMami
                        && !feminine;
                default -> false;
            };
        }

        private String displayText(int treatment) {
            // For PAPI and MAMI the placeholder becomes the nickname. Otherwise only the form
            // followed by ", " is removed, so "{APODO}, ven" becomes "ven".
            if (!text.contains("{APODO}")) return text;
            return switch (treatment) {
                case FemboyEntity.OWNER_TREATMENT_PAPI -> text.replace("{APODO}", "papi");
                case FemboyEntity.OWNER_TREATMENT_MAMI -> text.replace("{APODO}", "mami");
                default -> text.replace("{APODO}, ", "");
            };
        }
    }

    /**
     * Per-entity memory shared by tick, request and playNext. The last* and was* fields hold the
     * previous tick's values so that tick can react to changes.
     */
    private static final class State {
        private final Queue<Pending> queue = new ArrayDeque<>();
        private final Map<DialogueCategory, Long> cooldowns = new EnumMap<>(DialogueCategory.class);
        private final ArrayDeque<Integer> recentLines = new ArrayDeque<>();
        private long busyUntil;
        private long nextAmbientAt;
        private long nextPianoLineAt;
        private int lastOrder = -1;
        private int lastSittingOrder = -1;
        private int lastHunger = 100;
        private int lastThirst = 100;
        private boolean wasSitting;
        private boolean wasPiano;
        private boolean wasFar;
    }

    private FemboyDialogueManager() {
    }
}
