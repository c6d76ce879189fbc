// Stand-in for Minecraft's ItemStack (not the game's code): an item, a count and its components.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.component.*;
import net.minecraftforge.registries.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean isEmpty() { return this == EMPTY || item == Items.AIR || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int value) { count = value; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public int getMaxStackSize() { return item.getMaxStackSize(); }
    public boolean is(Item other) { return getItem() == other; }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int n) { if (isEmpty()) return EMPTY; ItemStack copy = new ItemStack(item, n); components.forEach((k, v) -> copy.components.put(k, v instanceof CustomData d ? CustomData.of(d.copyTag()) : v)); return copy; }
    /**
     * Only damage and custom data reach save(), so stacks that differ only in other components
     * compare equal here, unlike Minecraft.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item && Objects.equals(a.save().getCompoundOrEmpty("components"), b.save().getCompoundOrEmpty("components")); }
    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { T value = get(type); return value == null ? fallback : value; }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    public void remove(DataComponentType<?> type) { components.remove(type); }
    public Component getHoverName() { return getItem().getName(); }
    public boolean isFoil() { return getItem().isFoil(this); }
    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
    public int getMaxDamage() { return item.getMaxDamage(); }
    /**
     * No Unbreaking roll and no break callback in this stub; the stack simply loses one item once
     * its damage reaches the maximum.
     */
    public void hurtAndBreak(int amount, LivingEntity owner, InteractionHand hand) { if (getMaxDamage() <= 0 || owner instanceof ServerPlayer player && player.getAbilities().instabuild) return; set(DataComponents.DAMAGE, getDamageValue() + amount); if (getDamageValue() >= getMaxDamage()) shrink(1); }
    /**
     * Only the id, count, damage and custom data are written, so any other component is lost on a
     * save and parse round trip, unlike Minecraft.
     */
    public CompoundTag save() { CompoundTag tag = new CompoundTag(); if (isEmpty()) return tag; tag.putString("id", ForgeRegistries.ITEMS.getKey(item).toString()); tag.putInt("count", count); CompoundTag parts = new CompoundTag(); if (getDamageValue() > 0) parts.putInt("damage", getDamageValue()); CustomData data = get(DataComponents.CUSTOM_DATA); if (data != null) parts.put("custom_data", data.copyTag()); if (!parts.isEmpty()) tag.put("components", parts); return tag; }
    public static ItemStack parse(CompoundTag tag) {
        Item item = tag.getString("id").map(id -> ForgeRegistries.ITEMS.getValue(Identifier.parse(id))).orElse(null);
        if (item == null) return EMPTY;
        ItemStack stack = new ItemStack(item, tag.getIntOr("count", 1));
        CompoundTag parts = tag.getCompoundOrEmpty("components");
        if (parts.contains("damage")) stack.set(DataComponents.DAMAGE, parts.getIntOr("damage", 0));
        parts.getCompound("custom_data").ifPresent(data -> stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data)));
        return stack;
    }
    @Override public String toString() { return getCount() + " " + getItem() + (getDamageValue() > 0 ? " (damage " + getDamageValue() + "/" + getMaxDamage() + ")" : ""); }
    public boolean m_41619_() { return isEmpty(); }
    public Item m_41720_() { return getItem(); }
    public CompoundTag m_41784_() { return CustomData.live(this); }
}
