// Stand-in for Minecraft's EntitySpawnReason (not the game's code).
package net.minecraft.world.entity;

public enum EntitySpawnReason { EVENT, COMMAND, LOAD, NATURAL }
