// Stand-in for Minecraft's Item (not the game's code): an item's id, stack size, durability, rarity and armor values.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.Level;

public class Item {
    private final Properties properties;
    public Item(Properties properties) { this.properties = properties; }
    public ResourceKey<Item> key() { return properties.id; }
    public String getDescriptionId() { return (properties.blockPrefix ? "block." : "item.") + properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath(); }
    public Component getName() { return Component.translatable(getDescriptionId()); }
    public int getMaxStackSize() { return properties.maxDamage > 0 ? 1 : properties.maxStackSize; }
    public int getMaxDamage() { return properties.maxDamage; }
    public Rarity getRarity() { return properties.rarity; }
    public boolean isFireResistant() { return properties.fireResistant; }
    public ArmorType armorType() { return properties.armorType; }
    public double armorBonus(EquipmentSlot slot, Attribute attribute) {
        ArmorMaterial m = properties.armorMaterial;
        if (m == null || properties.armorType.getSlot() != slot) return 0;
        return attribute == Attributes.ARMOR ? m.defense().getOrDefault(properties.armorType, 0) : attribute == Attributes.ARMOR_TOUGHNESS ? m.toughness() : attribute == Attributes.KNOCKBACK_RESISTANCE ? m.knockbackResistance() : 0;
    }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public boolean isFoil(ItemStack stack) { return false; }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {}
    @Override public String toString() { return properties.id == null ? "item" : properties.id.identifier().toString(); }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64, maxDamage;
        private Rarity rarity = Rarity.COMMON;
        private boolean fireResistant, blockPrefix;
        private ArmorMaterial armorMaterial;
        private ArmorType armorType;
        public Properties setId(ResourceKey<Item> key) { id = key; return this; }
        public ResourceKey<Item> id() { return id; }
        public Properties stacksTo(int size) { maxStackSize = size; return this; }
        public Properties durability(int damage) { maxDamage = damage; return this; }
        public Properties rarity(Rarity value) { rarity = value; return this; }
        public Properties fireResistant() { fireResistant = true; return this; }
        public Properties useBlockDescriptionPrefix() { blockPrefix = true; return this; }
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) { armorMaterial = material; armorType = type; return durability(type.ordinal() == 0 ? 11 * material.durability() : type.ordinal() == 1 ? 16 * material.durability() : type.ordinal() == 2 ? 15 * material.durability() : 13 * material.durability()); }
    }
}
