// Stand-in for Minecraft's SimpleParticleType (not the game's code): a named particle.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {}
