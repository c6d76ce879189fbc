/*
 * Keeps revenant state in tags on a monster's persistent data and applies matching stats and
 * names. The readers only query those tags. Each of the three make methods writes the
 * spawn-checked flag, a tier and any other flags and owner, then calls refresh. Refresh derives
 * health, attack, glow and the visible custom name from the values just stored, so the tags must
 * be written before it runs.
 */
package dev.prirofen.revenantprotocol.revenant;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;

public final class RevenantData {
    private static final String TIER = "revenantprotocol_revenant_tier";
    private static final String BASE_HEALTH = "revenantprotocol_base_health";
    private static final String SOVEREIGN = "revenantprotocol_sovereign";
    private static final String OWNER = "revenantprotocol_owner";
    private static final String DEATH_ECHO = "revenantprotocol_death_echo";
    public static final String SPAWN_CHECKED = "revenantprotocol_spawn_checked";

    public static boolean isRevenant(Monster mob) { return tier(mob) > 0; }

    public static boolean isSovereign(Monster mob) {
        return mob.getPersistentData().getBooleanOr(SOVEREIGN, false);
    }

    public static boolean isDeathEcho(Monster mob) {
        return mob.getPersistentData().getBooleanOr(DEATH_ECHO, false);
    }

    /**
     * Clamps the stored tier to 0..3, so a missing tag or a negative value reads as 0 (not a
     * revenant), and a stored 7 reads as 3.
     */
    public static int tier(Monster mob) {
        int value = mob.getPersistentData().getIntOr(TIER, 0);
        return Math.max(0, Math.min(3, value));
    }

    public static boolean isOwnedBy(Monster mob, UUID player) {
        return player.toString().equals(mob.getPersistentData().getStringOr(OWNER, ""));
    }

    /**
     * Faded revenants only reach tiers 1 and 2, so a request of 3 becomes 2 and a request of 0
     * becomes 1.
     */
    public static void makeFaded(Monster mob, int requestedTier) {
        int tier = Math.max(1, Math.min(2, requestedTier));
        mob.getPersistentData().putBoolean(SPAWN_CHECKED, true);
        mob.getPersistentData().putInt(TIER, tier);
        refresh(mob, null);
    }

    /**
     * A tier 3 echo is also marked sovereign, which switches refresh to the sovereign health
     * formula and name.
     */
    public static void makeDeathEcho(Monster mob, UUID owner, String ownerName, int requestedTier) {
        int tier = Math.max(1, Math.min(3, requestedTier));
        mob.getPersistentData().putBoolean(SPAWN_CHECKED, true);
        mob.getPersistentData().putBoolean(DEATH_ECHO, true);
        mob.getPersistentData().putString(OWNER, owner.toString());
        mob.getPersistentData().putInt(TIER, tier);
        if (tier == 3) mob.getPersistentData().putBoolean(SOVEREIGN, true);
        refresh(mob, ownerName);
    }

    public static void makeSovereign(Monster mob) {
        mob.getPersistentData().putBoolean(SPAWN_CHECKED, true);
        mob.getPersistentData().putInt(TIER, 3);
        mob.getPersistentData().putBoolean(SOVEREIGN, true);
        refresh(mob, null);
    }

    private static void refresh(Monster mob, String ownerName) {
        int tier = tier(mob);
        // Base health is recorded only on the first refresh, so later calls scale from the
        // original maximum instead of compounding earlier multipliers.
        if (!mob.getPersistentData().contains(BASE_HEALTH)) {
            mob.getPersistentData().putDouble(BASE_HEALTH, mob.getAttributeValue(Attributes.MAX_HEALTH));
        }
        double base = mob.getPersistentData().getDoubleOr(BASE_HEALTH, 0D);
        // Sovereigns get six times base with a floor of 150, tier 2 gets 2.6 times base, and any
        // other tier gets 1.65 times. With a base of 20 this gives 150, 52 or 33.
        double target = isSovereign(mob) ? Math.max(150D, base * 6D) : base * (tier == 2 ? 2.6D : 1.65D);
        if (mob.getAttribute(Attributes.MAX_HEALTH) != null) mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(target);
        if (mob.getAttribute(Attributes.ATTACK_DAMAGE) != null) {
            // Attack damage can only rise here: the floor is 4 plus twice the tier, so tier 2
            // gives 8, and a higher current value is kept.
            mob.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Math.max(mob.getAttributeValue(Attributes.ATTACK_DAMAGE), 4D + tier * 2D));
        }
        // Heals to the new maximum so the mob starts at its full scaled health.
        mob.setHealth(mob.getMaxHealth());
        mob.setPersistenceRequired();
        mob.setGlowingTag(tier >= 2);
        Component name;
        // With an owner name, the name key takes that name as its argument. Otherwise faded and
        // haunted names take the mob type's description, while sovereigns take no argument.
        if (ownerName != null && !ownerName.isBlank()) {
            name = Component.translatable(isSovereign(mob) ? "entity.revenantprotocol.death_sovereign" : "entity.revenantprotocol.last_revenant", ownerName)
                    .withStyle(isSovereign(mob) ? ChatFormatting.LIGHT_PURPLE : (tier == 2 ? ChatFormatting.AQUA : ChatFormatting.GOLD));
        } else {
            name = isSovereign(mob) ? Component.translatable("entity.revenantprotocol.sovereign").withStyle(ChatFormatting.LIGHT_PURPLE)
                    : Component.translatable(tier == 2 ? "entity.revenantprotocol.haunted" : "entity.revenantprotocol.faded", mob.getType().getDescription())
                    .withStyle(tier == 2 ? ChatFormatting.AQUA : ChatFormatting.GOLD);
        }
        mob.setCustomName(name);
        mob.setCustomNameVisible(true);
    }

    private RevenantData() {}
}
