// Stand-in for Minecraft's PartDefinition (not the game's code): cubes, pose and named children, baked into a ModelPart.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.*;

public final class PartDefinition {
	private final List<ModelPart.Cube> cubes;
	private final PartPose pose;
	private final Map<String, PartDefinition> children = new LinkedHashMap<>();
	PartDefinition(CubeListBuilder cubes, PartPose pose) { this.cubes = List.copyOf(cubes.cubes); this.pose = pose; }
	public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) { PartDefinition child = new PartDefinition(cubes, pose); children.put(name, child); return child; }
	ModelPart bake() { Map<String, ModelPart> parts = new LinkedHashMap<>(); children.forEach((name, child) -> parts.put(name, child.bake())); return new ModelPart(cubes, parts, pose); }
}
