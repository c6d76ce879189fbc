// Stand-in for Minecraft's DataFixTypes (not the game's code): no data fixing happens.
package net.minecraft.util.datafix;

public enum DataFixTypes { LEVEL }
