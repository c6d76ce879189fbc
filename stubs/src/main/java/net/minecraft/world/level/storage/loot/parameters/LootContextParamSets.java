// Stand-in for Minecraft's LootContextParamSets (not the game's code).
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
    public static final LootContextParamSet CHEST = new LootContextParamSet("chest");
}
