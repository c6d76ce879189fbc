/*
 * Keeps a per-player history for the whole server: deaths, revenant kills, soul debt and reliquary
 * openings. get fetches the single instance from the overworld's data storage and creates it
 * through TYPE when it is absent. The record methods update a Profile created on first use and
 * call setDirty so the game writes it out. On save, each profile becomes a compound under
 * "Players" keyed by its UUID string, and load rebuilds profiles from that layout, using defaults
 * for missing keys.
 */
package dev.prirofen.revenantprotocol.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class RevenantSavedData extends SavedData {
    private static final String ID = "revenantprotocol_player_history";
    /**
     * The codec maps the stored compound through load and saveTag, so the two methods must keep
     * the same layout.
     */
    private static final SavedDataType<RevenantSavedData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("revenantprotocol", ID),
            RevenantSavedData::new,
            CompoundTag.CODEC.xmap(RevenantSavedData::load, RevenantSavedData::saveTag),
            DataFixTypes.LEVEL);

    private final Map<UUID, Profile> profiles = new HashMap<>();

    /**
     * Always read from the overworld, so every dimension shares one history.
     */
    public static RevenantSavedData get(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        return overworld.getDataStorage().computeIfAbsent(TYPE);
    }

    /**
     * Stores an empty profile on first lookup without setDirty. Profile fields can be changed only
     * by this class's record methods, and each of them marks the data dirty.
     */
    public Profile profile(UUID player) {
        return profiles.computeIfAbsent(player, ignored -> new Profile());
    }

    public void recordReliquary(UUID player, boolean rare) {
        Profile profile = profile(player);
        profile.opened++;
        // A rare result resets the dry streak; otherwise it grows by one. Three plain openings
        // give 3, and a rare one after them gives 0.
        profile.dryStreak = rare ? 0 : profile.dryStreak + 1;
        setDirty();
    }

    public int recordDeath(UUID player, ResourceKey<Level> dimension, BlockPos pos,
                           UUID revenant, String source, String style, String loadout) {
        Profile profile = profile(player);
        // Returns the debt after this death, so successive deaths return 1, 2, 3 until kills lower
        // it.
        profile.deaths++;
        profile.soulDebt++;
        profile.lastDimension = dimension.identifier().toString();
        // Stores the block centre, one block up: pos (10, 64, -3) becomes (10.5, 65.0, -2.5).
        profile.lastX = pos.getX() + 0.5D;
        profile.lastY = pos.getY() + 1.0D;
        profile.lastZ = pos.getZ() + 0.5D;
        profile.lastRevenant = revenant;
        profile.lastSource = source;
        profile.lastStyle = style;
        profile.lastLoadout = loadout;
        setDirty();
        return profile.soulDebt;
    }

    public void recordRevenantKill(UUID player, boolean settledOwnDebt) {
        Profile profile = profile(player);
        profile.revenantKills++;
        // Debt drops by one only for the player's own revenant and never goes below zero;
        // lastRevenant is cleared in that same case.
        if (settledOwnDebt && profile.soulDebt > 0) profile.soulDebt--;
        if (settledOwnDebt) profile.lastRevenant = null;
        setDirty();
    }

    public void recordSovereignKill(UUID player) {
        Profile profile = profile(player);
        profile.revenantKills++;
        // A sovereign kill clears all debt at once, unlike the single step for an ordinary
        // revenant.
        profile.soulDebt = 0;
        profile.lastRevenant = null;
        setDirty();
    }

    public static RevenantSavedData load(CompoundTag root) {
        RevenantSavedData data = new RevenantSavedData();
        CompoundTag players = root.getCompoundOrEmpty("Players");
        // A key that is not a valid UUID makes UUID.fromString throw. That entry is skipped
        // without failing the whole load.
        for (String key : players.keySet()) {
            try {
                data.profiles.put(UUID.fromString(key), Profile.load(players.getCompoundOrEmpty(key)));
            } catch (IllegalArgumentException ignored) {}
        }
        return data;
    }

    private CompoundTag saveTag() {
        CompoundTag root = new CompoundTag();
        CompoundTag players = new CompoundTag();
        profiles.forEach((uuid, profile) -> players.put(uuid.toString(), profile.save()));
        root.put("Players", players);
        return root;
    }

    public static final class Profile {
        private int opened, dryStreak, revenantKills, deaths, soulDebt;
        /**
         * These defaults match the fallbacks in load, so a missing key reads like a fresh profile.
         */
        private String lastDimension = "";
        private double lastX, lastY, lastZ;
        private UUID lastRevenant;
        private String lastSource = "unknown";
        private String lastStyle = "melee";
        private String lastLoadout = "empty";

        public int opened() { return opened; }
        public int dryStreak() { return dryStreak; }
        public int revenantKills() { return revenantKills; }
        public int deaths() { return deaths; }
        public int soulDebt() { return soulDebt; }
        public String lastDimension() { return lastDimension; }
        public double lastX() { return lastX; }
        public double lastY() { return lastY; }
        public double lastZ() { return lastZ; }
        public UUID lastRevenant() { return lastRevenant; }
        public String lastSource() { return lastSource; }
        public String lastStyle() { return lastStyle; }
        public String lastLoadout() { return lastLoadout; }
        /**
         * True once recordDeath or a saved file has set a dimension; a fresh profile has an empty
         * one.
         */
        public boolean hasLastMark() { return !lastDimension.isBlank(); }

        private CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.putInt("Opened", opened);
            tag.putInt("DryStreak", dryStreak);
            tag.putInt("RevenantKills", revenantKills);
            tag.putInt("Deaths", deaths);
            tag.putInt("SoulDebt", soulDebt);
            tag.putString("LastDimension", lastDimension);
            tag.putDouble("LastX", lastX);
            tag.putDouble("LastY", lastY);
            tag.putDouble("LastZ", lastZ);
            // Left out when null; load turns an absent or malformed value back into null.
            if (lastRevenant != null) tag.putString("LastRevenant", lastRevenant.toString());
            tag.putString("LastSource", lastSource);
            tag.putString("LastStyle", lastStyle);
            tag.putString("LastLoadout", lastLoadout);
            return tag;
        }

        private static Profile load(CompoundTag tag) {
            Profile profile = new Profile();
            profile.opened = tag.getIntOr("Opened", 0);
            profile.dryStreak = tag.getIntOr("DryStreak", 0);
            profile.revenantKills = tag.getIntOr("RevenantKills", 0);
            profile.deaths = tag.getIntOr("Deaths", 0);
            profile.soulDebt = tag.getIntOr("SoulDebt", 0);
            profile.lastDimension = tag.getStringOr("LastDimension", "");
            profile.lastX = tag.getDoubleOr("LastX", 0.0D);
            profile.lastY = tag.getDoubleOr("LastY", 0.0D);
            profile.lastZ = tag.getDoubleOr("LastZ", 0.0D);
            profile.lastRevenant = tag.getString("LastRevenant").flatMap(value -> {
                try { return Optional.of(UUID.fromString(value)); }
                catch (IllegalArgumentException ignored) { return Optional.empty(); }
            }).orElse(null);
            profile.lastSource = tag.getStringOr("LastSource", "unknown");
            profile.lastStyle = tag.getStringOr("LastStyle", "melee");
            profile.lastLoadout = tag.getStringOr("LastLoadout", "empty");
            return profile;
        }
    }

    private RevenantSavedData() {
    }
}
