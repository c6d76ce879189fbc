// Stand-in for Minecraft's ValueOutput (not the game's code): writes an entity's saved values into a tag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.*;

public record ValueOutput(CompoundTag tag) {
    public void putString(String key, String value) { tag.putString(key, value); }
    public void putInt(String key, int value) { tag.putInt(key, value); }
    public void putLong(String key, long value) { tag.putLong(key, value); }
    public void putFloat(String key, float value) { tag.putFloat(key, value); }
    public void putBoolean(String key, boolean value) { tag.putBoolean(key, value); }
}
