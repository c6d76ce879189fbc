// Stand-in for Minecraft's Registry (not the game's code): only a type marker for registry keys.
package net.minecraft.core;

public interface Registry<T> {}
