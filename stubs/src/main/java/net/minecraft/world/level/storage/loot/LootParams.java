// Stand-in for Minecraft's LootParams (not the game's code): the level of one roll; no table here reads parameters or luck.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.*;
import net.minecraft.world.level.storage.loot.parameters.*;

public record LootParams(ServerLevel level) {
    public static class Builder {
        private final ServerLevel level;
        public Builder(ServerLevel level) { this.level = level; }
        public <T> Builder withParameter(LootContextParam<T> key, T value) { return this; }
        public Builder withLuck(float value) { return this; }
        public LootParams create(LootContextParamSet set) { return new LootParams(level); }
    }
}
