// Stand-in for Forge's DeferredRegister (not Forge's code): entries created and registered when their registry's RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.bus.*;

public final class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modId;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private DeferredRegister(ForgeRegistry<T> registry, String modId) { this.registry = registry; this.modId = modId; }
    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modId) { return new DeferredRegister<>(registry, modId); }
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modId) { return new DeferredRegister<>(ForgeRegistries.byKey(key), modId); }
    /**
     * Names added after the event are never registered in this stub; Forge throws.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) { RegistryObject<I> object = new RegistryObject<>(Identifier.fromNamespaceAndPath(modId, name)); entries.put(object, supplier); return object; }
    /**
     * A second call makes the event fail on duplicates here; Forge rejects the second call itself.
     */
    @SuppressWarnings("unchecked") public void register(BusGroup bus) { bus.addListener(RegisterEvent.class, event -> { if (event.registry() != registry) return; entries.forEach((object, supplier) -> { T value = supplier.get(); registry.register(object.getId(), value); ((RegistryObject<T>) object).bind(value); }); }); }
}
