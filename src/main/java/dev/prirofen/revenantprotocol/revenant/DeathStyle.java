/*
 * Sorts a damage source into one of seven death styles, and id() gives the style's name in
 * lowercase as a key.
 */
package dev.prirofen.revenantprotocol.revenant;

import java.util.Locale;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;

public enum DeathStyle {
    MELEE,
    PROJECTILE,
    FIRE,
    EXPLOSION,
    FALL,
    DROWNING,
    ARCANE;

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Checks run in a fixed order and the first match wins, so a source tagged both projectile and
     * fire is PROJECTILE. Drowning is matched by a substring of the message id, and anything left
     * that bypasses armor becomes ARCANE.
     */
    public static DeathStyle classify(DamageSource source) {
        if (source.is(DamageTypeTags.IS_PROJECTILE)) return PROJECTILE;
        if (source.is(DamageTypeTags.IS_FIRE)) return FIRE;
        if (source.is(DamageTypeTags.IS_EXPLOSION)) return EXPLOSION;
        if (source.is(DamageTypeTags.IS_FALL)) return FALL;
        String name = source.getMsgId().toLowerCase(Locale.ROOT);
        if (name.contains("drown")) return DROWNING;
        if (source.is(DamageTypeTags.BYPASSES_ARMOR)) return ARCANE;
        return MELEE;
    }
}
