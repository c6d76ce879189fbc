/*
 * Sovereign revenant model whose geometry comes from a bbmodel resource with a 512x512 texture.
 * setupAnim animates named child parts of a rig procedurally. Each frame it resets every rig part,
 * then layers idle sway from ageInTicks, head tracking from yaw and pitch, and a gait from the
 * walk animation. Speed, amplitude and visibility depend on phase, and attackTime adds an attack
 * swing.
 */
package dev.prirofen.revenantprotocol.client;

import dev.prirofen.revenantprotocol.RevenantProtocol;
import dev.prirofen.revenantprotocol.compat.BbModelLayerLoader;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public final class SovereignRevenantModel extends EntityModel<SovereignRevenantRenderState> {
	public static final ModelLayerLocation LAYER = new ModelLayerLocation(
		Identifier.fromNamespaceAndPath(RevenantProtocol.MOD_ID, "sovereign_revenant_v2"), "main");

	private final ModelPart rig;
	private final ModelPart throne;
	private final ModelPart vault;
	private final ModelPart mask;
	private final ModelPart scales;
	private final ModelPart sealHand;
	private final ModelPart legs;
	private final ModelPart crown;
	private final ModelPart chains;

	public SovereignRevenantModel(ModelPart root) {
		super(root);
		// Each child is looked up once by name; every name must exist under rig in the loaded
		// layer.
		rig = root.getChild("rig");
		throne = rig.getChild("mortuary_throne");
		vault = rig.getChild("rib_vault");
		mask = rig.getChild("magistrate_mask");
		scales = rig.getChild("broken_scales");
		sealHand = rig.getChild("claim_seal_hand");
		legs = rig.getChild("procession_legs");
		crown = rig.getChild("soul_crown");
		chains = rig.getChild("ledger_chains");
	}

	public static LayerDefinition createLayer() {
		return BbModelLayerLoader.load(
			SovereignRevenantModel.class,
			"/assets/revenantprotocol/models/entity/sovereign_revenant-v2.bbmodel",
			512,
			512
		);
	}

	@Override
	public void setupAnim(SovereignRevenantRenderState state) {
		super.setupAnim(state);
		// The reset has to come first because later lines add to pose values with += and -=;
		// without it the offsets would pile up frame after frame.
		rig.getAllParts().forEach(ModelPart::resetPose);
		// gait swings between -walkAnimationSpeed and +walkAnimationSpeed and stays at 0 when the
		// mob is not walking.
		float gait = Mth.cos(state.walkAnimationPos * 0.38F) * state.walkAnimationSpeed;
		rig.y += Mth.sin(state.ageInTicks * 0.052F) * 0.26F;
		throne.yRot = Mth.sin(state.ageInTicks * 0.018F) * 0.025F;
		vault.xRot = Mth.sin(state.ageInTicks * 0.041F) * 0.035F;
		// Degrees become radians and are damped, so a 90 degree head yaw turns the mask about 0.35
		// rad.
		mask.yRot = state.yRot * ((float) Math.PI / 180F) * 0.22F;
		mask.xRot = state.xRot * ((float) Math.PI / 180F) * 0.12F;
		// Sway amplitude grows with phase: 0.115 in phase 1, 0.15 in phase 2, 0.185 in phase 3.
		scales.zRot = Mth.sin(state.ageInTicks * 0.062F) * (0.08F + state.phase * 0.035F);
		sealHand.xRot = -0.12F + gait * 0.22F;
		sealHand.zRot = Mth.sin(state.ageInTicks * 0.047F) * 0.08F;
		legs.xRot = gait * 0.06F;
		// Rotation grows without bound with age; in phase 1 the crown turns 0.021 rad per tick,
		// and the chains below turn the other way at 0.012.
		crown.yRot = state.ageInTicks * (0.015F + state.phase * 0.006F);
		crown.y += Mth.sin(state.ageInTicks * 0.08F) * 0.18F;
		chains.yRot = -state.ageInTicks * (0.008F + state.phase * 0.004F);
		chains.zRot = Mth.sin(state.ageInTicks * 0.031F) * 0.055F;
		// Below phase 2 the low bits of the tick count make these parts flicker: scales show for
		// 12 of every 16 ticks, chains for 6 of every 8.
		scales.visible = state.phase >= 2 || ((int) state.ageInTicks & 15) < 12;
		chains.visible = state.phase >= 2 || ((int) state.ageInTicks & 7) < 6;
		// attackTime runs from 0 to 1, and both curves start and end at 0. Because of sqrt,
		// sentence peaks early (at attackTime 0.25 it is 1), while impact peaks later, near
		// attackTime 0.707.
		float sentence = Mth.sin(Mth.sqrt(state.attackTime) * (float) Math.PI);
		float impact = Mth.sin(state.attackTime * state.attackTime * (float) Math.PI);
		sealHand.xRot -= sentence * 1.84F;
		sealHand.zRot += impact * 0.48F;
		vault.xRot -= sentence * 0.18F;
		scales.zRot += impact * 0.36F;
		chains.xRot = -sentence * 0.28F;
		// The whole rig shifts along -z by up to 0.72 at the peak of the sentence curve.
		rig.z -= sentence * 0.72F;
	}
}
