/*
 * Render state for the personal revenant that adds no fields beyond the humanoid ones.
 */
package dev.prirofen.revenantprotocol.client;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public final class PersonalRevenantRenderState extends HumanoidRenderState {}
