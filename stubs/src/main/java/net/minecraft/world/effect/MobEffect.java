// Stand-in for Minecraft's MobEffect (not the game's code): a named status effect.
package net.minecraft.world.effect;

public record MobEffect(String name) {}
