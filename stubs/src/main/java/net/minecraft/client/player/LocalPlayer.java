// Stand-in for Minecraft's LocalPlayer (not the game's code): the client's view of its server player; the camera turns it.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer {
	private final ServerPlayer player;
	public LocalPlayer(ServerPlayer player) { this.player = player; }
	public UUID getUUID() { return player.getUUID(); }
	public Vec3 getEyePosition() { return player.getEyePosition(); }
	public void setYRot(float value) { player.setYRot(value); }
	public void setYHeadRot(float value) { player.setYHeadRot(value); }
	public void setXRot(float value) { player.setXRot(value); }
	public UUID m_20148_() { return getUUID(); }
	public Vec3 m_146892_() { return getEyePosition(); }
	public void m_146922_(float value) { setYRot(value); }
	public void m_5616_(float value) { setYHeadRot(value); }
	public void m_146926_(float value) { setXRot(value); }
}
