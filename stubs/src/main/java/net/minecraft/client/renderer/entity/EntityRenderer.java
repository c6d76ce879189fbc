// Stand-in for Minecraft's EntityRenderer (not the game's code): a render pass from entity to state to recorded submits.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
	protected EntityRenderer(EntityRendererProvider.Context context) {}
	public abstract S createRenderState();
	/**
	 * Fills only ageInTicks, far fewer fields than the game's renderer copies.
	 */
	public void extractRenderState(T entity, S state, float partialTick) { state.ageInTicks = entity.tickCount + partialTick; }
	public abstract void submit(S state, PoseStack poseStack, SubmitNodeCollector collector);
	public void render(T entity, float partialTick, int light, SubmitNodeCollector collector) { S state = createRenderState(); extractRenderState(entity, state, partialTick); state.lightCoords = light; submit(state, new PoseStack(), collector); }
}
