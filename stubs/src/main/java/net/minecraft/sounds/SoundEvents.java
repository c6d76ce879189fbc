// Stand-in for Minecraft's SoundEvents (not the game's code): the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.resources.*;

/**
 * Each sound is only built, never registered, unlike Minecraft, which registers every one in its
 * sound event registry.
 */
public final class SoundEvents {
    public static final SoundEvent FIRECHARGE_USE = of("item.firecharge.use"), SKELETON_SHOOT = of("entity.skeleton.shoot"),
            WITHER_SKELETON_HURT = of("entity.wither_skeleton.hurt"), WARDEN_ROAR = of("entity.warden.roar"), TOTEM_USE = of("item.totem.use"),
            RESPAWN_ANCHOR_CHARGE = of("block.respawn_anchor.charge"), SAND_PLACE = of("block.sand.place"), BELL_RESONATE = of("block.bell.resonate");
    public static final Holder<SoundEvent> GENERIC_EXPLODE = new Holder<>(of("entity.generic.explode")),
            RESPAWN_ANCHOR_DEPLETE = new Holder<>(of("block.respawn_anchor.deplete")), ARMOR_EQUIP_NETHERITE = new Holder<>(of("item.armor.equip_netherite"));
    private static SoundEvent of(String path) { return SoundEvent.createVariableRangeEvent(Identifier.parse(path)); }
}
