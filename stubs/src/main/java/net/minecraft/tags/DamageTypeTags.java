// Stand-in for Minecraft's DamageTypeTags (not the game's code): the damage type tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;

public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_PROJECTILE = tag("is_projectile"), IS_FIRE = tag("is_fire"), IS_EXPLOSION = tag("is_explosion"),
            IS_FALL = tag("is_fall"), BYPASSES_ARMOR = tag("bypasses_armor");
    private static TagKey<DamageType> tag(String name) { return TagKey.create(Registries.DAMAGE_TYPE, Identifier.parse(name)); }
}
