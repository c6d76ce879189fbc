/*
 * Reads and writes an item stack's custom data component as one compound tag. Every read goes
 * through root, which returns a copy, so changes to a returned tag reach the stack only when they
 * are passed back through set or setRoot.
 */
package dev.prirofen.revenantprotocol.compat;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class StackData {
    public static boolean hasTag(ItemStack stack) {
        return !stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).isEmpty();
    }

    public static CompoundTag root(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    public static boolean contains(ItemStack stack, String key) {
        return root(stack).contains(key);
    }

    public static CompoundTag getOrCreate(ItemStack stack, String key) {
        CompoundTag root = root(stack);
        // A missing key gives a new empty tag that is not attached to the stack; pass it to set to
        // keep it.
        return root.getCompound(key).orElseGet(CompoundTag::new);
    }

    public static void set(ItemStack stack, String key, CompoundTag child) {
        CompoundTag root = root(stack);
        root.put(key, child);
        CustomData.set(DataComponents.CUSTOM_DATA, stack, root);
    }

    public static void setRoot(ItemStack stack, CompoundTag root) {
        CustomData.set(DataComponents.CUSTOM_DATA, stack, root);
    }

    private StackData() {}
}
