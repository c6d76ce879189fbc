// Stand-in for Minecraft's SubmitNodeCollector (not the game's code): records each model submitted in a render pass.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class SubmitNodeCollector {
	public record Submit(EntityModel<?> model, EntityRenderState state, RenderType renderType, int light, int color, float[] scale) {}
	public final List<Submit> submits = new ArrayList<>();
	/**
	 * Records the call and draws nothing; overlay, sprite, outline colour and crumbling are
	 * ignored.
	 */
	public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay, int color, Object sprite, int outlineColor, Object crumbling) { submits.add(new Submit(model, state, renderType, light, color, new float[] {poseStack.scaleX, poseStack.scaleY, poseStack.scaleZ})); }
}
