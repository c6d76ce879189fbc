// Stand-in for Minecraft's MobEffects (not the game's code): the effects the mod applies.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect SLOWNESS = e("slowness"), MINING_FATIGUE = e("mining_fatigue"), GLOWING = e("glowing"), WEAKNESS = e("weakness"),
            STRENGTH = e("strength"), SPEED = e("speed"), HASTE = e("haste"), RESISTANCE = e("resistance"), DARKNESS = e("darkness"), NAUSEA = e("nausea");
    private static MobEffect e(String name) { return new MobEffect(name); }
}
