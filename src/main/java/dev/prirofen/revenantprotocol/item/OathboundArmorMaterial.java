/*
 * Defines one shared armor material for the oathbound armor set. It bundles durability, per-piece
 * defense, enchantability, equip sound, toughness, knockback resistance, repair tag and equipment
 * asset key into a single constant that armor items can reference.
 */
package dev.prirofen.revenantprotocol.item;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public final class OathboundArmorMaterial {
    private static final Identifier ID = Identifier.fromNamespaceAndPath("revenantprotocol", "oathbound");
    /**
     * Any item in this tag can repair the armor, and the tag's contents come from data files
     * rather than from code.
     */
    private static final TagKey<Item> REPAIRS = TagKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath("revenantprotocol", "repairs_oathbound_armor"));
    private static final ResourceKey<EquipmentAsset> ASSET = ResourceKey.create(EquipmentAssets.ROOT_ID, ID);

    /**
     * The arguments are, in order: durability multiplier, defense per piece, enchantability, equip
     * sound, toughness, knockback resistance, repair tag and asset key. The multiplier is scaled
     * by each armor type's base durability, so a chestplate gets 39 × 16 = 624.
     */
    public static final ArmorMaterial INSTANCE = new ArmorMaterial(
            39,
            Map.of(
                    ArmorType.BOOTS, 3,
                    ArmorType.LEGGINGS, 6,
                    ArmorType.CHESTPLATE, 8,
                    ArmorType.HELMET, 3
            ),
            22,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            3.5F,
            0.1F,
            REPAIRS,
            ASSET
    );

    private OathboundArmorMaterial() {
    }
}
