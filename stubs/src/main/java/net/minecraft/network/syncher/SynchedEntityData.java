// Stand-in for Minecraft's SynchedEntityData (not the game's code): an entity's synced values in a map; no network.
package net.minecraft.network.syncher;

import java.util.*;

/**
 * The game gives entity data ids that count up from the parent class's, while this stub sums a
 * per-class counter and the class name's hash times 64.
 */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
    private final Map<Integer, Object> values;
    private SynchedEntityData(Map<Integer, Object> values) { this.values = values; }
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializers serializer) { return new EntityDataAccessor<>(COUNTS.merge(owner, 1, Integer::sum) + owner.getName().hashCode() * 64); }
    @SuppressWarnings("unchecked") public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key.id()); }
    /**
     * set only stores the value here; the game also marks it dirty so it is sent to clients.
     */
    public <T> void set(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); }
    public static class Builder {
        private final Map<Integer, Object> values = new HashMap<>();
        public <T> Builder define(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); return this; }
        public SynchedEntityData build() { return new SynchedEntityData(values); }
    }
}
