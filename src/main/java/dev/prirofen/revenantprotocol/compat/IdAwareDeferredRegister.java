/*
 * Deferred registers for items and blocks that wrap each registered factory so the entry's
 * registry id is published through IdAwareProperties while the factory runs. Callers obtain them
 * from items() or blocks(). Factories can then build properties already bound to their id without
 * being handed it.
 */
package dev.prirofen.revenantprotocol.compat;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class IdAwareDeferredRegister {
    public static DeferredRegister<Item> items(String namespace) {
        return new Items(namespace);
    }

    public static DeferredRegister<Block> blocks(String namespace) {
        return new Blocks(namespace);
    }

    private static final class Items extends DeferredRegister<Item> {
        private Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        // Makes the registry id available to IdAwareProperties.item() while the factory runs.
        @Override
        public <I extends Item> DeferredHolder<Item, I> register(
                String name, Supplier<? extends I> factory) {
            // The id-taking overload of super supplies the full id. withItem sets the thread-local
            // key, calls the supplier and clears the key even if construction throws.
            return super.register(name, id -> IdAwareProperties.withItem(id, factory));
        }
    }

    private static final class Blocks extends DeferredRegister<Block> {
        private Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        // Makes the registry id available to IdAwareProperties.block() while the factory runs.
        @Override
        public <B extends Block> DeferredHolder<Block, B> register(
                String name, Supplier<? extends B> factory) {
            // Same wrapping as for items, but publishing a block key for
            // IdAwareProperties.block().
            return super.register(name, id -> IdAwareProperties.withBlock(id, factory));
        }
    }

    private IdAwareDeferredRegister() {
    }
}
