// Stand-in for Minecraft's DamageSources (not the game's code): the damage types by id, with their vanilla tags.
package net.minecraft.world.damagesource;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class DamageSources {
    public static final Map<String, DamageType> TYPES = new LinkedHashMap<>();
    static {
        TYPES.put("generic", new DamageType("generic", Set.of()));
        TYPES.put("fall", new DamageType("fall", Set.of(DamageTypeTags.IS_FALL)));
        TYPES.put("in_fire", new DamageType("inFire", Set.of(DamageTypeTags.IS_FIRE)));
        TYPES.put("explosion", new DamageType("explosion", Set.of(DamageTypeTags.IS_EXPLOSION)));
        TYPES.put("arrow", new DamageType("arrow", Set.of(DamageTypeTags.IS_PROJECTILE)));
        TYPES.put("drown", new DamageType("drown", Set.of(DamageTypeTags.BYPASSES_ARMOR)));
        TYPES.put("magic", new DamageType("magic", Set.of(DamageTypeTags.BYPASSES_ARMOR)));
        TYPES.put("mob_attack", new DamageType("mob", Set.of()));
        TYPES.put("player_attack", new DamageType("player", Set.of()));
    }
    public static DamageSource source(String type, Entity attacker) { return new DamageSource(TYPES.get(type), attacker, attacker); }
    public DamageSource magic() { return source("magic", null); }
    public DamageSource mobAttack(LivingEntity mob) { return source("mob_attack", mob); }
    public DamageSource playerAttack(Player player) { return source("player_attack", player); }
}
