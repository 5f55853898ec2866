/*
 * Persists one record per owning player UUID, covering a spawned machine, a tracked femboy entity
 * and a horror lifecycle, through the level's data storage under a fixed file name. get loads or
 * creates the shared instance. Every mutator looks up or creates the owner's Entry, returns early
 * when nothing would change, and otherwise calls setDirty so the data is written on the next save.
 * The horror state moves to HORROR_PENDING through scheduleHorror, to HORROR_ACTIVE through
 * trackHorror and to HORROR_DEFEATED through markHorrorDefeated. For an owner with no entry,
 * readers return null, false, HORROR_NONE or BlockPos.ZERO.
 */
package com.welmeren.femboyadventure.world;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public final class MachineSavedData extends SavedData {
    /**
     * Horror lifecycle codes kept as plain ints in each entry and in NBT; 0 is also what an absent
     * HorrorState key reads back as.
     */
    public static final int HORROR_NONE = 0;
    public static final int HORROR_PENDING = 1;
    public static final int HORROR_ACTIVE = 2;
    public static final int HORROR_DEFEATED = 3;
    /**
     * Cause codes for scheduleHorror; any other value passed there is stored as NEGLECT_HUNGER.
     */
    public static final int NEGLECT_HUNGER = 1;
    public static final int NEGLECT_THIRST = 2;

    private static final String FILE_NAME = "femboy_adventure_machine";
    private static final String OWNERS_TAG = "Owners";
    /**
     * Keyed by owner UUID, so each player has at most one entry; a HashMap keeps no order, so the
     * saved Owners list has no stable order either.
     */
    private final Map<UUID, Entry> entries = new HashMap<>();

    public static MachineSavedData get(ServerLevel level) {
        // Returns the cached instance for this level. The first time, it calls load on the stored
        // tag, or the no-argument constructor when no file exists yet.
        return level.getDataStorage().computeIfAbsent(MachineSavedData::load, MachineSavedData::new, FILE_NAME);
    }

    public static MachineSavedData load(CompoundTag tag) {
        MachineSavedData data = new MachineSavedData();
        // save always writes the Owners list, so any data that has been saved and reloaded takes
        // this branch.
        if (tag.contains(OWNERS_TAG, Tag.TAG_LIST)) {
            ListTag owners = tag.getList(OWNERS_TAG, Tag.TAG_COMPOUND);
            for (int i = 0; i < owners.size(); i++) {
                CompoundTag entryTag = owners.getCompound(i);
                // Compounds without an Owner UUID are dropped; if two share an owner, the later
                // one in the list replaces the earlier.
                if (entryTag.hasUUID("Owner")) {
                    data.entries.put(entryTag.getUUID("Owner"), Entry.load(entryTag));
                }
            }
            return data;
        }

        // Single-owner layout stored directly at the top level.
        if (tag.hasUUID("Owner")) {
            UUID owner = tag.getUUID("Owner");
            Entry entry = new Entry();
            entry.spawned = tag.getBoolean("Spawned");
            if (tag.hasUUID("Machine")) {
                entry.machineId = tag.getUUID("Machine");
            }
            if (tag.hasUUID("Femboy")) {
                entry.femboyId = tag.getUUID("Femboy");
                // This layout has no Alive key, so a stored femboy UUID alone counts as alive;
                // horror fields keep their defaults, leaving the state at HORROR_NONE.
                entry.alive = true;
            }
            if (tag.contains("FemboyDimension")) {
                entry.femboyDimension = tag.getString("FemboyDimension");
            }
            if (tag.contains("FemboyPosition")) {
                entry.femboyPosition = tag.getLong("FemboyPosition");
            }
            data.entries.put(owner, entry);
        }
        // A tag with neither layout yields empty data.
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        ListTag owners = new ListTag();
        // Each entry is written with its owner inside, which is the form that load's first branch
        // reads.
        entries.forEach((owner, entry) -> owners.add(entry.save(owner)));
        tag.put(OWNERS_TAG, owners);
        return tag;
    }

    /**
     * False both for an unknown owner and for an entry created only by femboy or horror tracking.
     */
    public boolean isSpawned(UUID ownerId) {
        Entry entry = entries.get(ownerId);
        return entry != null && entry.spawned;
    }

    public void markSpawned(UUID ownerId, UUID machineId) {
        // Creates the entry on first use; trackFemboy, scheduleHorror and trackHorror do the same,
        // so an entry can exist before its machine is marked spawned.
        Entry entry = entries.computeIfAbsent(ownerId, ignored -> new Entry());
        // Skipping identical calls avoids marking the data dirty and rewriting the file on every
        // repeat.
        if (entry.spawned && Objects.equals(entry.machineId, machineId)) {
            return;
        }
        entry.spawned = true;
        entry.machineId = machineId;
        setDirty();
    }

    public void trackFemboy(UUID ownerId, UUID femboyId, ResourceKey<Level> dimension, BlockPos position) {
        Entry entry = entries.computeIfAbsent(ownerId, ignored -> new Entry());
        String dimensionId = dimension.location().toString();
        long positionLong = position.asLong();
        // When id, dimension, position and alive flag all match, nothing changed. Otherwise all
        // four are overwritten, and a femboy marked dead becomes alive again.
        if (Objects.equals(entry.femboyId, femboyId)
            && Objects.equals(entry.femboyDimension, dimensionId)
            && entry.femboyPosition == positionLong
            && entry.alive) {
            return;
        }
        entry.femboyId = femboyId;
        entry.femboyDimension = dimensionId;
        entry.femboyPosition = positionLong;
        entry.alive = true;
        setDirty();
    }

    public void markFemboyDead(UUID ownerId, UUID femboyId) {
        Entry entry = entries.get(ownerId);
        // Only the currently tracked femboy can be marked dead, and only once; a death reported
        // for a replaced femboy id leaves the entry untouched.
        if (entry != null && Objects.equals(entry.femboyId, femboyId) && entry.alive) {
            entry.alive = false;
            setDirty();
        }
    }

    public void scheduleHorror(
        UUID ownerId,
        UUID sourceFemboyId,
        int cause,
        int dyeColor,
        int ownerTreatment,
        int ownedCosmetics,
        int equippedCosmetic,
        long spawnAfterGameTime
    ) {
        Entry entry = entries.computeIfAbsent(ownerId, ignored -> new Entry());
        // An active or defeated horror locks the entry. A pending one is overwritten, so
        // scheduling again replaces the earlier cause, cosmetics and spawn time.
        if (entry.horrorState == HORROR_ACTIVE || entry.horrorState == HORROR_DEFEATED) {
            return;
        }
        entry.horrorState = HORROR_PENDING;
        // Example: cause 2 stays NEGLECT_THIRST, while 0, 1 or 7 all become NEGLECT_HUNGER.
        entry.horrorCause = cause == NEGLECT_THIRST ? NEGLECT_THIRST : NEGLECT_HUNGER;
        entry.horrorSourceFemboyId = sourceFemboyId;
        entry.horrorDyeColor = dyeColor;
        entry.horrorOwnerTreatment = ownerTreatment;
        entry.horrorOwnedCosmetics = ownedCosmetics;
        entry.horrorEquippedCosmetic = equippedCosmetic;
        entry.horrorSpawnAfterGameTime = spawnAfterGameTime;
        // A newly pending horror has no id or location until trackHorror records them.
        entry.horrorId = null;
        entry.horrorDimension = null;
        entry.horrorPosition = 0L;
        setDirty();
    }

    public void trackHorror(UUID ownerId, UUID horrorId, ResourceKey<Level> dimension, BlockPos position) {
        Entry entry = entries.computeIfAbsent(ownerId, ignored -> new Entry());
        String dimensionId = dimension.location().toString();
        long positionLong = position.asLong();
        // The early return applies only to an already active horror with the same id and place;
        // from any other state, including NONE, PENDING or DEFEATED, the call sets HORROR_ACTIVE.
        if (entry.horrorState == HORROR_ACTIVE
            && Objects.equals(entry.horrorId, horrorId)
            && Objects.equals(entry.horrorDimension, dimensionId)
            && entry.horrorPosition == positionLong) {
            return;
        }
        entry.horrorState = HORROR_ACTIVE;
        entry.horrorId = horrorId;
        entry.horrorDimension = dimensionId;
        entry.horrorPosition = positionLong;
        setDirty();
    }

    public void markHorrorDefeated(UUID ownerId, UUID horrorId) {
        Entry entry = entries.get(ownerId);
        // Needs an active horror whose id matches. The location is cleared, so getHorrorDimension
        // returns null afterwards.
        if (entry != null && entry.horrorState == HORROR_ACTIVE && Objects.equals(entry.horrorId, horrorId)) {
            entry.horrorState = HORROR_DEFEATED;
            entry.horrorId = null;
            entry.horrorDimension = null;
            entry.horrorPosition = 0L;
            setDirty();
        }
    }

    public int getHorrorState(UUID ownerId) {
        Entry entry = entries.get(ownerId);
        return entry == null ? HORROR_NONE : entry.horrorState;
    }

    public HorrorSnapshot getHorrorSnapshot(UUID ownerId) {
        Entry entry = entries.get(ownerId);
        // Pending, active and defeated horrors all yield a snapshot of the values last given to
        // scheduleHorror.
        if (entry == null || entry.horrorState == HORROR_NONE) {
            return null;
        }
        return new HorrorSnapshot(
            entry.horrorSourceFemboyId,
            entry.horrorCause,
            entry.horrorDyeColor,
            entry.horrorOwnerTreatment,
            entry.horrorOwnedCosmetics,
            entry.horrorEquippedCosmetic,
            entry.horrorSpawnAfterGameTime
        );
    }

    public UUID getHorrorId(UUID ownerId) {
        Entry entry = entries.get(ownerId);
        return entry == null ? null : entry.horrorId;
    }

    public ResourceKey<Level> getHorrorDimension(UUID ownerId) {
        Entry entry = entries.get(ownerId);
        // A null or blank dimension means no horror location is recorded.
        if (entry == null || entry.horrorDimension == null || entry.horrorDimension.isBlank()) {
            return null;
        }
        return ResourceKey.create(Registries.DIMENSION, new ResourceLocation(entry.horrorDimension));
    }

    public BlockPos getHorrorPosition(UUID ownerId) {
        Entry entry = entries.get(ownerId);
        // An entry with no recorded position decodes 0L as the origin, so only a null from
        // getHorrorDimension shows that the position is unset.
        return entry == null ? BlockPos.ZERO : BlockPos.of(entry.horrorPosition);
    }

    public boolean isFemboyOwnedBy(UUID ownerId, UUID candidate) {
        Entry entry = entries.get(ownerId);
        // Matches the tracked id whether or not that femboy is alive.
        return entry != null && Objects.equals(entry.femboyId, candidate);
    }

    public boolean isFemboyAlive(UUID ownerId, UUID femboyId) {
        Entry entry = entries.get(ownerId);
        return entry != null && entry.alive && Objects.equals(entry.femboyId, femboyId);
    }

    public UUID getFemboyId(UUID ownerId) {
        Entry entry = entries.get(ownerId);
        return entry == null ? null : entry.femboyId;
    }

    public ResourceKey<Level> getFemboyDimension(UUID ownerId) {
        Entry entry = entries.get(ownerId);
        if (entry == null || entry.femboyDimension == null || entry.femboyDimension.isBlank()) {
            return null;
        }
        return ResourceKey.create(Registries.DIMENSION, new ResourceLocation(entry.femboyDimension));
    }

    public BlockPos getFemboyPosition(UUID ownerId) {
        Entry entry = entries.get(ownerId);
        // As with getHorrorPosition, an unset position comes back as the origin.
        return entry == null ? BlockPos.ZERO : BlockPos.of(entry.femboyPosition);
    }

    /**
     * Mutable per-owner record. Fields start at false, null and 0, which is also what load leaves
     * for any key missing from the tag.
     */
    private static final class Entry {
        private boolean spawned;
        private boolean alive;
        private UUID machineId;
        private UUID femboyId;
        private String femboyDimension;
        private long femboyPosition;
        private int horrorState;
        private int horrorCause;
        private UUID horrorSourceFemboyId;
        private UUID horrorId;
        private String horrorDimension;
        private long horrorPosition;
        private int horrorDyeColor;
        private int horrorOwnerTreatment;
        private int horrorOwnedCosmetics;
        private int horrorEquippedCosmetic;
        private long horrorSpawnAfterGameTime;

        private static Entry load(CompoundTag tag) {
            Entry entry = new Entry();
            entry.spawned = tag.getBoolean("Spawned");
            entry.alive = tag.getBoolean("Alive");
            if (tag.hasUUID("Machine")) {
                entry.machineId = tag.getUUID("Machine");
            }
            if (tag.hasUUID("Femboy")) {
                entry.femboyId = tag.getUUID("Femboy");
            }
            if (tag.contains("FemboyDimension")) {
                entry.femboyDimension = tag.getString("FemboyDimension");
            }
            if (tag.contains("FemboyPosition")) {
                entry.femboyPosition = tag.getLong("FemboyPosition");
            }
            // getInt returns 0 for a missing key, so an entry without HorrorState loads as
            // HORROR_NONE.
            entry.horrorState = tag.getInt("HorrorState");
            entry.horrorCause = tag.getInt("HorrorCause");
            if (tag.hasUUID("HorrorSourceFemboy")) {
                entry.horrorSourceFemboyId = tag.getUUID("HorrorSourceFemboy");
            }
            if (tag.hasUUID("Horror")) {
                entry.horrorId = tag.getUUID("Horror");
            }
            if (tag.contains("HorrorDimension")) {
                entry.horrorDimension = tag.getString("HorrorDimension");
            }
            if (tag.contains("HorrorPosition")) {
                entry.horrorPosition = tag.getLong("HorrorPosition");
            }
            entry.horrorDyeColor = tag.getInt("HorrorDyeColor");
            entry.horrorOwnerTreatment = tag.getInt("HorrorOwnerTreatment");
            entry.horrorOwnedCosmetics = tag.getInt("HorrorOwnedCosmetics");
            entry.horrorEquippedCosmetic = tag.getInt("HorrorEquippedCosmetic");
            entry.horrorSpawnAfterGameTime = tag.getLong("HorrorSpawnAfterGameTime");
            return entry;
        }

        /**
         * Nullable ids and dimension strings are written only when set, matching load's presence
         * checks; positions and ints are always written, zero included.
         */
        private CompoundTag save(UUID ownerId) {
            CompoundTag tag = new CompoundTag();
            tag.putUUID("Owner", ownerId);
            tag.putBoolean("Spawned", spawned);
            tag.putBoolean("Alive", alive);
            if (machineId != null) {
                tag.putUUID("Machine", machineId);
            }
            if (femboyId != null) {
                tag.putUUID("Femboy", femboyId);
            }
            if (femboyDimension != null) {
                tag.putString("FemboyDimension", femboyDimension);
            }
            tag.putLong("FemboyPosition", femboyPosition);
            tag.putInt("HorrorState", horrorState);
            tag.putInt("HorrorCause", horrorCause);
            if (horrorSourceFemboyId != null) {
                tag.putUUID("HorrorSourceFemboy", horrorSourceFemboyId);
            }
            if (horrorId != null) {
                tag.putUUID("Horror", horrorId);
            }
            if (horrorDimension != null) {
                tag.putString("HorrorDimension", horrorDimension);
            }
            tag.putLong("HorrorPosition", horrorPosition);
            tag.putInt("HorrorDyeColor", horrorDyeColor);
            tag.putInt("HorrorOwnerTreatment", horrorOwnerTreatment);
            tag.putInt("HorrorOwnedCosmetics", horrorOwnedCosmetics);
            tag.putInt("HorrorEquippedCosmetic", horrorEquippedCosmetic);
            tag.putLong("HorrorSpawnAfterGameTime", horrorSpawnAfterGameTime);
            return tag;
        }
    }

    /**
     * Immutable copy of the scheduling parameters handed out by getHorrorSnapshot, so callers
     * never hold the live entry.
     */
    public record HorrorSnapshot(
        UUID sourceFemboyId,
        int cause,
        int dyeColor,
        int ownerTreatment,
        int ownedCosmetics,
        int equippedCosmetic,
        long spawnAfterGameTime
    ) {}
}
