// Stand-in for Minecraft's IntegratedServer (not the game's code): the server the client runs in its own process.
package net.minecraft.client.server;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
	public IntegratedServer(Path worldPath) { super(worldPath); }
}
