// Stand-in for Minecraft's ParticleOptions (not the game's code): anything that can be sent as particles.
package net.minecraft.core.particles;

public interface ParticleOptions {
    String name();
}
