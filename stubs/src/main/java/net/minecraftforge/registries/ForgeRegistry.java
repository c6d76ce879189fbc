// Stand-in for a Forge registry (not Forge's code): entries by id, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class ForgeRegistry<T> {
    static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    ForgeRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; BY_KEY.put(key, this); }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    public void register(Identifier id, T value) { if (entries.putIfAbsent(new ResourceLocation(id.getNamespace(), id.getPath()), value) != null) throw new IllegalStateException("Duplicate registration " + id); }
    public T getValue(Identifier id) { return entries.get(new ResourceLocation(id.getNamespace(), id.getPath())); }
    public ResourceLocation getKey(T value) { for (var entry : entries.entrySet()) if (entry.getValue() == value) return entry.getKey(); return null; }
    public Collection<ResourceLocation> getKeys() { return entries.keySet(); }
    public Collection<T> getValues() { return entries.values(); }
}
