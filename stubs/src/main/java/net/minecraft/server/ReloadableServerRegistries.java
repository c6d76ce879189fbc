// Stand-in for Minecraft's ReloadableServerRegistries (not the game's code): loot tables read from the mods' data folders.
package net.minecraft.server;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
    public static final class Holder {
        private final Map<ResourceKey<LootTable>, LootTable> tables = new HashMap<>();
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return tables.computeIfAbsent(key, k -> {
                try (InputStream in = Holder.class.getResourceAsStream("/data/" + k.identifier().getNamespace() + "/loot_table/" + k.identifier().getPath() + ".json")) {
                    return in == null ? LootTable.EMPTY : new LootTable(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
                } catch (IOException e) { throw new UncheckedIOException(e); }
            });
        }
    }
    private ReloadableServerRegistries() {}
}
