// Stand-in for Minecraft's ReloadableServerRegistries (not the game's code): loot tables read from the mods' data folders.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.*;

public final class ReloadableServerRegistries {
    public static final class Holder {
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            try (InputStream in = Holder.class.getResourceAsStream("/data/" + key.identifier().getNamespace() + "/loot_table/" + key.identifier().getPath() + ".json")) { return in == null ? LootTable.EMPTY : new LootTable(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()); }
            catch (IOException e) { throw new UncheckedIOException(e); }
        }
    }
}
