// Stand-in for Minecraft's CubeListBuilder (not the game's code): collects cubes with their texture offsets.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.ModelPart;

public final class CubeListBuilder {
	final List<ModelPart.Cube> cubes = new ArrayList<>();
	private int texU, texV;
	public static CubeListBuilder create() { return new CubeListBuilder(); }
	public CubeListBuilder texOffs(int u, int v) { texU = u; texV = v; return this; }
	public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) { cubes.add(new ModelPart.Cube(texU, texV, x, y, z, width, height, depth, deformation.grow())); return this; }
}
