// Stand-in for Minecraft's MeshDefinition (not the game's code): holds the root part definition.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public final class MeshDefinition {
	private final PartDefinition root = new PartDefinition(CubeListBuilder.create(), PartPose.offset(0, 0, 0));
	public PartDefinition getRoot() { return root; }
}
