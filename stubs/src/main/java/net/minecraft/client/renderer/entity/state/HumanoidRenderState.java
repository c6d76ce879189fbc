// Stand-in for Minecraft's HumanoidRenderState (not the game's code): a living render state for humanoid models.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends LivingEntityRenderState {}
