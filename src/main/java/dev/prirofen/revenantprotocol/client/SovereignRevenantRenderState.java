/*
 * Living-entity render state plus the boss phase and attack swing progress.
 */
package dev.prirofen.revenantprotocol.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class SovereignRevenantRenderState extends LivingEntityRenderState {
	public int phase = 1;
	public float attackTime;
}
