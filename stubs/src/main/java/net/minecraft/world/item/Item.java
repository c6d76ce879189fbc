// Stand-in for Minecraft's Item (not the game's code): an item's id, stack size, durability and armor values.
package net.minecraft.world.item;

import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.*;

public class Item {
    private final Properties properties;
    public Item(Properties properties) { this.properties = properties; }
    public String getDescriptionId() { return (properties.blockPrefix ? "block." : "item.") + properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath(); }
    public Component getName() { return Component.translatable(getDescriptionId()); }
    public int getMaxStackSize() { return properties.maxDamage > 0 ? 1 : properties.maxStackSize; }
    public int getMaxDamage() { return properties.maxDamage; }
    public ArmorType armorType() { return properties.armorType; }
    public double armorBonus(EquipmentSlot slot, Attribute attribute) { ArmorMaterial m = properties.armorMaterial; return m == null || properties.armorType.getSlot() != slot ? 0 : attribute == Attributes.ARMOR ? m.defense().getOrDefault(properties.armorType, 0) : attribute == Attributes.ARMOR_TOUGHNESS ? m.toughness() : attribute == Attributes.KNOCKBACK_RESISTANCE ? m.knockbackResistance() : 0; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public boolean isFoil(ItemStack stack) { return false; }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {}
    @Override public String toString() { return properties.id == null ? "item" : properties.id.identifier().toString(); }
    public interface TooltipContext { TooltipContext EMPTY = new TooltipContext() {}; }
    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64, maxDamage;
        private boolean blockPrefix;
        private ArmorMaterial armorMaterial;
        private ArmorType armorType;
        public Properties setId(ResourceKey<Item> key) { id = key; return this; }
        public Properties stacksTo(int size) { maxStackSize = size; return this; }
        public Properties durability(int damage) { maxDamage = damage; return this; }
        /**
         * Rarity and fire resistance are dropped here, while Minecraft stores them on the item as
         * components that change its name colour and whether it burns.
         */
        public Properties rarity(Rarity value) { return this; }
        public Properties fireResistant() { return this; }
        public Properties useBlockDescriptionPrefix() { blockPrefix = true; return this; }
        /**
         * Only durability and the armor values are recorded in this stub; Minecraft also makes the
         * item equippable, enchantable and repairable.
         */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) { armorMaterial = material; armorType = type; return durability(new int[] {11, 16, 15, 13}[type.ordinal()] * material.durability()); }
    }
}
