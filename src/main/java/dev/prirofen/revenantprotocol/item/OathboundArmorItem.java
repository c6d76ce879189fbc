/*
 * An armor piece built on the Oathbound material. The helmet grants short speed, haste and
 * resistance while all four worn armor slots hold Oathbound items, and the effects are re-applied
 * while the set stays on.
 */
package dev.prirofen.revenantprotocol.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.Level;

public final class OathboundArmorItem extends Item {
    private final ArmorType type;

    public OathboundArmorItem(ArmorType type, Properties properties) {
        super(properties.humanoidArmor(OathboundArmorMaterial.INSTANCE, type));
        this.type = type;
    }

    /**
     * Only the helmet acts, so a full set applies the effects once per call rather than four
     * times. The effects last 30 ticks, longer than the 20-tick interval of the player tick hook,
     * so they stay on without gaps and run out about 1.5 seconds after a piece is removed.
     */
    public void applyArmorSet(Level level, Player player) {
        if (level.isClientSide() || type != ArmorType.HELMET) {
            return;
        }
        if (isOathbound(player.getItemBySlot(EquipmentSlot.HEAD)) && isOathbound(player.getItemBySlot(EquipmentSlot.CHEST))
                && isOathbound(player.getItemBySlot(EquipmentSlot.LEGS)) && isOathbound(player.getItemBySlot(EquipmentSlot.FEET))) {
            // Amplifier 1 is Speed II. The flags mark all three effects ambient, with no particles
            // but a visible icon.
            player.addEffect(new MobEffectInstance(MobEffects.SPEED, 30, 1, true, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.HASTE, 30, 0, true, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 30, 0, true, false, true));
        }
    }

    /**
     * Same four-slot check as applyArmorSet, but with no side or helmet condition. Any Oathbound
     * item counts in each slot, whatever its armor type.
     */
    public static boolean hasFullSet(Player player) {
        return isOathbound(player.getItemBySlot(EquipmentSlot.HEAD)) && isOathbound(player.getItemBySlot(EquipmentSlot.CHEST))
                && isOathbound(player.getItemBySlot(EquipmentSlot.LEGS)) && isOathbound(player.getItemBySlot(EquipmentSlot.FEET));
    }

    private static boolean isOathbound(ItemStack stack) {
        return stack.getItem() instanceof OathboundArmorItem;
    }
}
