// Stand-in for Minecraft's Holder (not the game's code): a value wrapper.
package net.minecraft.core;

public record Holder<T>(T value) {}
