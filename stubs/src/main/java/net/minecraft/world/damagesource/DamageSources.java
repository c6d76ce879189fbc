// Stand-in for Minecraft's DamageSources (not the game's code): the damage types by id, with their vanilla tags.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.tags.*;
import static net.minecraft.tags.DamageTypeTags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public final class DamageSources {
    public static final Map<String, DamageType> TYPES = new LinkedHashMap<>();
    static {
        // Here fall carries only is_fall, whereas the game also puts fall in bypasses_armor.
        type("generic", "generic"); type("fall", "fall", IS_FALL); type("in_fire", "inFire", IS_FIRE); type("explosion", "explosion", IS_EXPLOSION); type("arrow", "arrow", IS_PROJECTILE);
        type("drown", "drown", BYPASSES_ARMOR); type("magic", "magic", BYPASSES_ARMOR); type("mob_attack", "mob"); type("player_attack", "player");
    }
    @SafeVarargs private static void type(String id, String msgId, TagKey<DamageType>... tags) { TYPES.put(id, new DamageType(msgId, Set.of(tags))); }
    public static DamageSource source(String type, Entity attacker) { return new DamageSource(TYPES.get(type), attacker); }
    public DamageSource magic() { return source("magic", null); }
    public DamageSource mobAttack(LivingEntity mob) { return source("mob_attack", mob); }
    public DamageSource playerAttack(Player player) { return source("player_attack", player); }
}
