// Stand-in for Minecraft's loot context parameter set (not the game's code).
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String name) {}
