// Stand-in for Minecraft's LootTable (not the game's code): reads a loot table's JSON and rolls its pools, weights and set_count for real.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.*;

public final class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonObject());
    private final JsonObject json;
    public LootTable(JsonObject json) { this.json = json; }
    /**
     * Pool and entry conditions and bonus rolls are never checked in this stub, unlike Minecraft,
     * which skips pools and entries whose conditions fail.
     */
    public List<ItemStack> getRandomItems(LootParams params) { List<ItemStack> result = new ArrayList<>(); Random random = params.level().getRandom(); if (json.has("pools")) for (JsonElement pool : json.getAsJsonArray("pools")) for (int i = number(pool.getAsJsonObject().get("rolls"), random); i > 0; i--) roll(pool.getAsJsonObject(), random, result); return result; }
    private static void roll(JsonObject pool, Random random, List<ItemStack> result) {
        int total = 0;
        for (JsonElement entry : pool.getAsJsonArray("entries")) total += weight(entry.getAsJsonObject());
        if (total <= 0) return;
        int pick = random.nextInt(total);
        for (JsonElement element : pool.getAsJsonArray("entries")) {
            JsonObject entry = element.getAsJsonObject();
            if ((pick -= weight(entry)) >= 0) continue;
            if (!entry.has("name")) return;
            Item item = ForgeRegistries.ITEMS.getValue(Identifier.parse(entry.get("name").getAsString())); int count = 1;
            // Of an entry's functions only set_count takes effect here, while Minecraft applies
            // every function, such as enchanting or damage.
            if (entry.has("functions")) for (JsonElement f : entry.getAsJsonArray("functions")) if (f.getAsJsonObject().get("function").getAsString().endsWith("set_count")) count = number(f.getAsJsonObject().get("count"), random);
            if (item != null && count > 0) result.add(new ItemStack(item, count));
            return;
        }
    }
    private static int weight(JsonObject entry) { return entry.has("weight") ? entry.get("weight").getAsInt() : 1; }
    private static int number(JsonElement value, Random random) { if (value == null) return 1; if (value.isJsonPrimitive()) return value.getAsInt(); int min = value.getAsJsonObject().get("min").getAsInt(), max = value.getAsJsonObject().get("max").getAsInt(); return min + random.nextInt(max - min + 1); }
}
