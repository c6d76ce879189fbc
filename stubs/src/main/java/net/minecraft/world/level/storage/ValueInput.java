// Stand-in for Minecraft's ValueInput (not the game's code): reads an entity's saved values from a tag.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.nbt.*;

public record ValueInput(CompoundTag tag) {
    public Optional<String> getString(String key) { return tag.getString(key); }
    public String getStringOr(String key, String fallback) { return tag.getStringOr(key, fallback); }
    public int getIntOr(String key, int fallback) { return tag.getIntOr(key, fallback); }
    public long getLongOr(String key, long fallback) { return tag.getLongOr(key, fallback); }
    public float getFloatOr(String key, float fallback) { return tag.getFloatOr(key, fallback); }
    public boolean getBooleanOr(String key, boolean fallback) { return tag.getBooleanOr(key, fallback); }
}
