// Stand-in for Minecraft's DataComponentType (not the game's code): the key of one stack component.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {}
