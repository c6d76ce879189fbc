// Stand-in for Minecraft's OverlayTexture (not the game's code): the "no overlay" value.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
	public static final int NO_OVERLAY = 0;
}
