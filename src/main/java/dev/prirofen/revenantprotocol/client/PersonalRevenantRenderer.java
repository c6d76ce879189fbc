/*
 * Client renderer for the personal revenant: it bakes the production model's layer, draws one
 * fixed base texture and stacks a glow layer on top. It does not override extractRenderState, so
 * the render state carries only the humanoid fields.
 */
package dev.prirofen.revenantprotocol.client;

import dev.prirofen.revenantprotocol.RevenantProtocol;
import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public final class PersonalRevenantRenderer extends MobRenderer<PersonalRevenantEntity, PersonalRevenantRenderState, ProductionPersonalRevenantModel> {
	private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(RevenantProtocol.MOD_ID, "textures/entity/personal_revenant.png");

	public PersonalRevenantRenderer(EntityRendererProvider.Context context) {
		// 0.55F is the shadow radius handed to MobRenderer.
		super(context, new ProductionPersonalRevenantModel(context.bakeLayer(ProductionPersonalRevenantModel.LAYER)), 0.55F);
		addLayer(new PersonalRevenantGlowLayer(this));
	}

	@Override
	public PersonalRevenantRenderState createRenderState() {
		return new PersonalRevenantRenderState();
	}

	@Override
	public Identifier getTextureLocation(PersonalRevenantRenderState state) {
		return TEXTURE;
	}
}
