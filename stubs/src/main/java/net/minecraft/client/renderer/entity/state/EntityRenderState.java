// Stand-in for Minecraft's EntityRenderState (not the game's code): what a render pass copies from an entity.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
	public float ageInTicks;
	public int outlineColor, lightCoords;
}
