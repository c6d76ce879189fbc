// Stand-in for Minecraft's DimensionType (not the game's code): height limits and whether there is a ceiling.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasCeiling, int minY, int height) {}
