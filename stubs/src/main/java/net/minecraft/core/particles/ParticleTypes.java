// Stand-in for Minecraft's ParticleTypes (not the game's code): the particles the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType SCULK_SOUL = p("sculk_soul"), SOUL_FIRE_FLAME = p("soul_fire_flame"), SMALL_FLAME = p("small_flame"),
            POOF = p("poof"), CRIT = p("crit"), BUBBLE = p("bubble"), ENCHANT = p("enchant"), CLOUD = p("cloud"), ASH = p("ash"), SOUL = p("soul"),
            TOTEM_OF_UNDYING = p("totem_of_undying"), END_ROD = p("end_rod"), REVERSE_PORTAL = p("reverse_portal");
    private static SimpleParticleType p(String name) { return new SimpleParticleType(name); }
}
