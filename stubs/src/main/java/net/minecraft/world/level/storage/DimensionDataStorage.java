// Stand-in for Minecraft's DimensionDataStorage (not the game's code): saved data cached by id and kept in world/data.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
    private final Path dir;
    private final Map<SavedDataType<?>, SavedData> cache = new LinkedHashMap<>();
    public DimensionDataStorage(Path dir) { this.dir = dir; }
    private Path file(SavedDataType<?> type) { return dir.resolve(type.id().getNamespace()).resolve(type.id().getPath() + ".dat"); }
    /**
     * This stub never applies the type's data fix type, unlike Minecraft, which updates an older
     * saved tag before decoding it.
     */
    @SuppressWarnings("unchecked") public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) { return (T) cache.computeIfAbsent(type, t -> { try { CompoundTag tag = NbtIo.read(file(type)); return tag == null ? type.constructor().get() : type.codec().decode(tag.get("data")); } catch (IOException e) { throw new UncheckedIOException(e); } }); }
    @SuppressWarnings({"unchecked", "rawtypes"}) public void saveAll() { cache.forEach((type, data) -> { if (!data.isDirty()) return; CompoundTag tag = new CompoundTag(); tag.put("data", ((SavedDataType) type).codec().encode(data)); try { NbtIo.write(tag, file(type)); } catch (IOException e) { throw new UncheckedIOException(e); } data.setDirty(false); }); }
}
