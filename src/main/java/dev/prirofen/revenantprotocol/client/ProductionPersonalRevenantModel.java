/*
 * Builds the revenant's entity model from a Blockbench file and animates it each frame from render
 * state, moving only the root child "rig": walk-driven pitch, idle vertical bob and slow yaw sway.
 */
package dev.prirofen.revenantprotocol.client;

import dev.prirofen.revenantprotocol.compat.BbModelLayerLoader;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public final class ProductionPersonalRevenantModel extends EntityModel<PersonalRevenantRenderState> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("revenantprotocol", "personal_revenant_v2"),
            "main"
    );

    private final ModelPart rig;

    public ProductionPersonalRevenantModel(ModelPart root) {
        super(root);
        this.rig = root.getChild("rig");
    }

    public static LayerDefinition createLayer() {
        return BbModelLayerLoader.load(
                ProductionPersonalRevenantModel.class,
                "/assets/revenantprotocol/models/entity/personal_revenant-v2.bbmodel",
                512,
                512
        );
    }

    @Override
    public void setupAnim(PersonalRevenantRenderState state) {
        super.setupAnim(state);

        // Resetting first is required because y is adjusted with +=; without it the bob would pile
        // up every frame.
        rig.getAllParts().forEach(ModelPart::resetPose);
        // At walk speed 1 the pitch swings ±0.07 rad; standing still gives speed 0, so pitch is 0.
        rig.xRot = Mth.cos(state.walkAnimationPos * 0.55F) * state.walkAnimationSpeed * 0.07F;
        // Bobs ±0.25 units, one cycle about every 57 ticks (2π/0.11).
        rig.y += Mth.sin(state.ageInTicks * 0.11F) * 0.25F;
        // Sways ±0.035 rad, one cycle about every 157 ticks (2π/0.04).
        rig.yRot = Mth.sin(state.ageInTicks * 0.04F) * 0.035F;
    }
}
