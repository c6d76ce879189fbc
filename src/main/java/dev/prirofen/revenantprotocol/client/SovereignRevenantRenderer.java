/*
 * Renders the sovereign revenant with its baked model, a 1.2 shadow radius and the glow layer.
 * Each frame, extractRenderState copies the phase and the interpolated attack progress into the
 * state. The scale override, the model's setupAnim and the glow layer all read that state.
 */
package dev.prirofen.revenantprotocol.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.prirofen.revenantprotocol.RevenantProtocol;
import dev.prirofen.revenantprotocol.entity.SovereignRevenantEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public final class SovereignRevenantRenderer extends MobRenderer<
		SovereignRevenantEntity, SovereignRevenantRenderState, SovereignRevenantModel> {
	private static final Identifier TEXTURE =
		Identifier.fromNamespaceAndPath(RevenantProtocol.MOD_ID, "textures/entity/sovereign_revenant.png");

	public SovereignRevenantRenderer(EntityRendererProvider.Context context) {
		super(context, new SovereignRevenantModel(context.bakeLayer(SovereignRevenantModel.LAYER)), 1.2F);
		addLayer(new SovereignRevenantGlowLayer(this));
	}

	@Override
	protected void scale(SovereignRevenantRenderState state, PoseStack poseStack) {
		// Size grows 3.5% for each phase above 1: phase 1 gives 1.0 and phase 3 gives 1.07.
		float scale = 1.0F + (state.phase - 1) * 0.035F;
		poseStack.scale(scale, scale, scale);
	}

	@Override
	public SovereignRevenantRenderState createRenderState() {
		return new SovereignRevenantRenderState();
	}

	@Override
	public void extractRenderState(SovereignRevenantEntity entity, SovereignRevenantRenderState state, float partialTick) {
		// super fills the shared living-entity fields, such as age, walk animation and rotations,
		// which setupAnim also reads.
		super.extractRenderState(entity, state, partialTick);
		state.phase = entity.phase();
		state.attackTime = entity.getAttackAnim(partialTick);
	}

	@Override
	public Identifier getTextureLocation(SovereignRevenantRenderState state) {
		return TEXTURE;
	}
}
