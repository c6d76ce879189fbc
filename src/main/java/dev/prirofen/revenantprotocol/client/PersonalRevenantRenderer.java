package dev.prirofen.revenantprotocol.client;

import dev.prirofen.revenantprotocol.RevenantProtocol;
import dev.prirofen.revenantprotocol.entity.PersonalRevenantEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.Identifier;

public final class PersonalRevenantRenderer extends HumanoidMobRenderer<PersonalRevenantEntity, PersonalRevenantRenderState, PersonalRevenantModel> {
	/**
	 * One fixed texture for every personal revenant, whatever the entity's state.
	 */
	private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(RevenantProtocol.MOD_ID, "textures/entity/personal_revenant.png");

	public PersonalRevenantRenderer(EntityRendererProvider.Context context) {
		// 0.55F is the shadow radius in blocks.
		super(context, new PersonalRevenantModel(context.bakeLayer(PersonalRevenantModel.LAYER)), 0.55F);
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
