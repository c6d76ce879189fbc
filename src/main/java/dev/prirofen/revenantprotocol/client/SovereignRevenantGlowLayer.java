/*
 * Draws a second, translucent pass of the sovereign model using an emissive texture. It passes a
 * constant light value instead of the incoming light argument, so this pass does not follow local
 * lighting. It keeps the render state's outline color.
 */
package dev.prirofen.revenantprotocol.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.prirofen.revenantprotocol.RevenantProtocol;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

final class SovereignRevenantGlowLayer extends RenderLayer<SovereignRevenantRenderState, SovereignRevenantModel> {
	private static final Identifier TEXTURE =
		Identifier.fromNamespaceAndPath(RevenantProtocol.MOD_ID, "textures/entity/sovereign_revenant_emissive.png");

	SovereignRevenantGlowLayer(RenderLayerParent<SovereignRevenantRenderState, SovereignRevenantModel> parent) {
		super(parent);
	}

	@Override
	public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, SovereignRevenantRenderState state,
			float yRot, float xRot) {
		// Only phase 3 draws fully opaque (255); every other phase uses 230. The alpha goes into
		// the top byte over white, so 230 packs to 0xE6FFFFFF.
		int alpha = state.phase == 3 ? 255 : 230;
		collector.submitModel(
			getParentModel(), state, poseStack, RenderTypes.entityTranslucent(TEXTURE), 15728880,
			OverlayTexture.NO_OVERLAY, alpha << 24 | 0xFFFFFF, null, state.outlineColor, null
		);
	}
}
