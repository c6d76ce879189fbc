// Stand-in for Minecraft's LootParams (not the game's code): the level, parameters and luck of one roll.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public record LootParams(ServerLevel level, Map<LootContextParam<?>, Object> parameters, float luck) {
    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> parameters = new HashMap<>();
        private float luck;
        public Builder(ServerLevel level) { this.level = level; }
        public <T> Builder withParameter(LootContextParam<T> key, T value) { parameters.put(key, value); return this; }
        public Builder withLuck(float value) { luck = value; return this; }
        public LootParams create(LootContextParamSet set) { return new LootParams(level, parameters, luck); }
    }
}
