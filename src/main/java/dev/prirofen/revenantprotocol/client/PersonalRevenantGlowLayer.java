/*
 * Draws the revenant model a second time with an emissive texture, after the parent renderer's
 * base pass, so the glowing parts stay lit whatever the world light.
 */
package dev.prirofen.revenantprotocol.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

final class PersonalRevenantGlowLayer
        extends RenderLayer<PersonalRevenantRenderState, ProductionPersonalRevenantModel> {
    /**
     * Path must match an emissive texture asset under the revenantprotocol namespace.
     */
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            "revenantprotocol",
            "textures/entity/personal_revenant_emissive.png"
    );

    PersonalRevenantGlowLayer(RenderLayerParent<PersonalRevenantRenderState, ProductionPersonalRevenantModel> parent) {
        super(parent);
    }

    /**
     * Ignores light, yRot and xRot and reuses the parent's already-posed model; 15728880 packs
     * block and sky light 15, and 0xE6FFFFFF is white at alpha 230/255, so the glow is slightly
     * translucent.
     */
    @Override
    public void submit(
            PoseStack poseStack,
            SubmitNodeCollector collector,
            int light,
            PersonalRevenantRenderState state,
            float yRot,
            float xRot
    ) {
        // Emissive pass: always rendered at full brightness, ignoring the world light value
        collector.submitModel(
                getParentModel(), state, poseStack, RenderTypes.entityTranslucent(TEXTURE), 15728880,
                OverlayTexture.NO_OVERLAY, 0xE6FFFFFF, null, state.outlineColor, null
        );
    }
}
