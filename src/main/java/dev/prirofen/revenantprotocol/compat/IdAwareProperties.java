/*
 * Holds per-thread registry keys for the item or block being constructed, so factory code can get
 * Item or Block properties that already carry their id. withItem and withBlock set the key, run
 * the factory and remove the key. item() and block() read it and refuse to work outside that
 * window.
 */
package dev.prirofen.revenantprotocol.compat;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class IdAwareProperties {
    // Keys of the entry currently being constructed on this thread.
    private static final ThreadLocal<ResourceKey<Item>> ITEM_KEY = new ThreadLocal<>();
    private static final ThreadLocal<ResourceKey<Block>> BLOCK_KEY = new ThreadLocal<>();

    public static Item.Properties item() {
        ResourceKey<Item> key = ITEM_KEY.get();
        // Null means no withItem call is active on this thread, for example when properties are
        // built outside a registered factory.
        if (key == null) {
            throw new IllegalStateException("Item properties requested outside registration");
        }
        return new Item.Properties().setId(key);
    }

    public static BlockBehaviour.Properties block() {
        ResourceKey<Block> key = BLOCK_KEY.get();
        if (key == null) {
            throw new IllegalStateException("Block properties requested outside registration");
        }
        return BlockBehaviour.Properties.of().setId(key);
    }

    static <T> T withItem(ResourceLocation id, Supplier<? extends T> factory) {
        // The key is built from the same id the deferred register assigns, so the properties and
        // the registered entry agree.
        ITEM_KEY.set(ResourceKey.create(Registries.ITEM, id));
        try {
            return factory.get();
        } finally {
            // Removing in finally leaves no stale key behind after a throwing factory, so a later
            // stray item() call still fails.
            ITEM_KEY.remove();
        }
    }

    static <T> T withBlock(ResourceLocation id, Supplier<? extends T> factory) {
        BLOCK_KEY.set(ResourceKey.create(Registries.BLOCK, id));
        try {
            return factory.get();
        } finally {
            // Cleared the same way as the item key, for the same reason.
            BLOCK_KEY.remove();
        }
    }

    private IdAwareProperties() {
    }
}
