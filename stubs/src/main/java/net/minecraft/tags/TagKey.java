// Stand-in for Minecraft's TagKey (not the game's code): a registry and a tag id.
package net.minecraft.tags;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public record TagKey<T>(Identifier registry, Identifier location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) { return new TagKey<>(registry.identifier(), id); }
}
