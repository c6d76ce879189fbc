// Stand-in for Minecraft's Mth (not the game's code): the few maths helpers the mod calls, on java.lang.Math.
package net.minecraft.util;

public final class Mth {
	public static float sin(float value) { return (float) Math.sin(value); }
	public static float cos(float value) { return (float) Math.cos(value); }
	public static float sqrt(float value) { return (float) Math.sqrt(value); }
	public static double atan2(double y, double x) { return Math.atan2(y, x); }
	public static double m_14136_(double y, double x) { return atan2(y, x); }
}
