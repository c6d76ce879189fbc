// Stand-in for Minecraft's MobRenderer and LivingEntityRenderer in one (not the game's code): fills the living state, scales, poses the model, submits it and its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
	protected M model;
	protected final List<RenderLayer<S, M>> layers = new ArrayList<>();
	private final Map<Integer, double[]> walked = new HashMap<>();
	protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); this.model = model; }
	public final void addLayer(RenderLayer<S, M> layer) { layers.add(layer); }
	@Override public M getModel() { return model; }
	public abstract Identifier getTextureLocation(S state);
	protected void scale(S state, PoseStack poseStack) {}
	@Override public void extractRenderState(T entity, S state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		// Head yaw relative to body, wrapped to -180..180, with no partial-tick interpolation.
		state.yRot = ((entity.yHeadRot - entity.yBodyRot) % 360 + 540) % 360 - 180;
		state.xRot = entity.getXRot();
		// Walk speed is horizontal distance since this entity's previous pass, times 4, capped at
		// 1: 0.1 blocks gives 0.4.
		double[] walk = walked.computeIfAbsent(entity.getId(), id -> new double[] {entity.getX(), entity.getZ(), 0});
		state.walkAnimationSpeed = (float) Math.min(1, Math.hypot(entity.getX() - walk[0], entity.getZ() - walk[1]) * 4);
		walk[0] = entity.getX(); walk[1] = entity.getZ(); walk[2] += state.walkAnimationSpeed;
		state.walkAnimationPos = (float) walk[2];
	}
	@Override public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector) {
		scale(state, poseStack);
		model.setupAnim(state);
		collector.submitModel(model, state, poseStack, new RenderType("entity_cutout_no_cull", getTextureLocation(state)), state.lightCoords, OverlayTexture.NO_OVERLAY, -1, null, state.outlineColor, null);
		for (RenderLayer<S, M> layer : layers) layer.submit(poseStack, collector, state.lightCoords, state, state.yRot, state.xRot);
	}
}
