// Stand-in for Forge's RegistryObject (not Forge's code): an entry that exists once its registry has filled.
package net.minecraftforge.registries;

import java.util.function.*;
import net.minecraft.resources.*;

public final class RegistryObject<T> implements Supplier<T> {
    private final Identifier id;
    private T value;
    RegistryObject(Identifier id) { this.id = id; }
    void bind(T registered) { value = registered; }
    public Identifier getId() { return id; }
    @Override public T get() { if (value == null) throw new IllegalStateException("Registry object not present: " + id); return value; }
}
