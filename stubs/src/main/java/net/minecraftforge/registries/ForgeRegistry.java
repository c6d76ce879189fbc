// Stand-in for a Forge registry (not Forge's code): entries by id, in registration order.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class ForgeRegistry<T> {
    static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    ForgeRegistry(ResourceKey<? extends Registry<T>> key) { BY_KEY.put(key, this); }
    public void register(Identifier id, T value) { if (entries.putIfAbsent(new ResourceLocation(id.getNamespace(), id.getPath()), value) != null) throw new IllegalStateException("Duplicate registration " + id); }
    /**
     * An unknown id gives null in this stub, while Forge's item registry gives its default, air.
     */
    public T getValue(Identifier id) { return entries.get(new ResourceLocation(id.getNamespace(), id.getPath())); }
    public ResourceLocation getKey(T value) { for (var entry : entries.entrySet()) if (entry.getValue() == value) return entry.getKey(); return null; }
    public Collection<ResourceLocation> getKeys() { return entries.keySet(); }
}
