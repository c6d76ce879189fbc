// Stand-in for Minecraft's ModelPart (not the game's code): a pose, its cubes and named children; nothing is drawn.
package net.minecraft.client.model.geom;

import java.util.*;

public final class ModelPart {
	public record Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth, float grow) {}
	/**
	 * Unlike Minecraft's ModelPart, this stub has no xScale, yScale or zScale fields, so neither a
	 * pose nor resetPose carries any scaling.
	 */
	public float x, y, z, xRot, yRot, zRot;
	public boolean visible = true;
	public final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	private final PartPose initialPose;
	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) { this.cubes = cubes; this.children = children; initialPose = pose; resetPose(); }
	public ModelPart getChild(String name) { ModelPart child = children.get(name); if (child == null) throw new NoSuchElementException("Can't find part " + name); return child; }
	public List<ModelPart> getAllParts() { List<ModelPart> all = new ArrayList<>(List.of(this)); children.values().forEach(c -> all.addAll(c.getAllParts())); return all; }
	public void resetPose() { x = initialPose.x(); y = initialPose.y(); z = initialPose.z(); xRot = initialPose.xRot(); yRot = initialPose.yRot(); zRot = initialPose.zRot(); }
}
