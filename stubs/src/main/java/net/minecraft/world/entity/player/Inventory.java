// Stand-in for Minecraft's Inventory (not the game's code): 36 main slots and the off hand; stacks merge up to their limit.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(), offhand = new ArrayList<>();
    public final List<ItemStack> f_35974_ = items, f_35976_ = offhand;
    public int selected;
    public Inventory() { for (int i = 0; i < 36; i++) items.add(ItemStack.EMPTY); offhand.add(ItemStack.EMPTY); }
    /**
     * Empty input returns true here; Minecraft returns false and fills the selected slot and off
     * hand first.
     */
    public boolean add(ItemStack stack) {
        for (ItemStack slot : items) if (!stack.isEmpty() && !slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) { int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount()); slot.grow(moved); stack.shrink(moved); }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) if (items.get(i).isEmpty()) { int moved = Math.min(stack.getCount(), stack.getMaxStackSize()); items.set(i, stack.copyWithCount(moved)); stack.shrink(moved); }
        return stack.isEmpty();
    }
}
