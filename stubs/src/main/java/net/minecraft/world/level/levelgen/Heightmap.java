// Stand-in for Minecraft's Heightmap (not the game's code): only the heightmap kinds; the level scans its column.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
