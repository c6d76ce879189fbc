// Stand-in for Minecraft's LivingEntityRenderState (not the game's code): head turn, pitch and walk animation of a living entity.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
	public float yRot, xRot, walkAnimationPos, walkAnimationSpeed;
}
