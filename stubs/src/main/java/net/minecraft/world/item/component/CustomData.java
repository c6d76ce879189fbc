// Stand-in for Minecraft's CustomData (not the game's code): a stack's free-form tag.
package net.minecraft.world.item.component;

import net.minecraft.core.component.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public final class CustomData {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());
    final CompoundTag tag;
    private CustomData(CompoundTag tag) { this.tag = tag; }
    public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }
    public static void set(DataComponentType<CustomData> type, ItemStack stack, CompoundTag tag) { if (tag.isEmpty()) stack.remove(type); else stack.set(type, of(tag)); }
    public boolean isEmpty() { return tag.isEmpty(); }
    public CompoundTag copyTag() { return tag.copy(); }
    /**
     * The stored tag is handed out for editing in place, whereas Minecraft's CustomData never
     * exposes its tag and changes only through copies.
     */
    public static CompoundTag live(ItemStack stack) { CustomData data = stack.get(DataComponents.CUSTOM_DATA); if (data == null) stack.set(DataComponents.CUSTOM_DATA, data = new CustomData(new CompoundTag())); return data.tag; }
}
