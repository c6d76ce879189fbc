// Stand-in for Minecraft's ClientLevel (not the game's code): the client's view of the level its player is in; entities are the server's own.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final ServerPlayer player;
	public ClientLevel(ServerPlayer player) { super(player.level().dimension(), player.level().dimensionType(), true); this.player = player; }
	@Override public Entity getEntity(int id) { return player.level().getEntity(id); }
	@Override public List<Entity> getAllEntities() { return player.level().getAllEntities(); }
}
