// Stand-in for Minecraft's ItemCooldowns (not the game's code): remaining cooldown ticks per item.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();
    public void addCooldown(ItemStack stack, int ticks) { addCooldown(stack.getItem(), ticks); }
    /**
     * The Item itself is the key here, while Minecraft keys a stack's cooldown by its cooldown
     * group.
     */
    public void addCooldown(Item item, int ticks) { remaining.put(item, ticks); }
    public boolean isOnCooldown(ItemStack stack) { return remaining(stack.getItem()) > 0; }
    public int remaining(Item item) { return remaining.getOrDefault(item, 0); }
    public void tick() { remaining.replaceAll((item, ticks) -> ticks - 1); remaining.values().removeIf(ticks -> ticks <= 0); }
    public void m_41524_(Item item, int ticks) { addCooldown(item, ticks); }
}
