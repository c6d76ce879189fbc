// Stand-in for Minecraft's loot context parameter key (not the game's code).
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {}
