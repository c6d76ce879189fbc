// Stand-in for Minecraft's Attribute (not the game's code): a named value with a default.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {}
