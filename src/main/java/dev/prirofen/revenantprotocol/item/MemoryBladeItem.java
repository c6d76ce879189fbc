/*
 * A plain item with no behaviour beyond the base Item class.
 */
package dev.prirofen.revenantprotocol.item;

import net.minecraft.world.item.Item;

public final class MemoryBladeItem extends Item {
    public MemoryBladeItem(Properties properties) {
        super(properties);
    }
}
