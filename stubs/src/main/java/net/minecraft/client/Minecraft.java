// Stand-in for Minecraft's client (not the game's code): one local player on an integrated server; each tick the server ticks, client tick events fire and a render pass is recorded.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.File;
import java.util.Map;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	private static final int LIGHT = 15 << 20; // sky light 15, block light 0
	private static Minecraft instance;
	public final Options options = new Options(), f_91066_ = options;
	public final File gameDirectory, f_91069_;
	public final LocalPlayer player, f_91074_;
	public final ClientLevel level, f_91073_;
	public Screen screen, f_91080_;
	public SubmitNodeCollector frame = new SubmitNodeCollector();
	public int ticks;
	private final IntegratedServer server;
	private final Map<EntityType<?>, EntityRenderer> renderers;
	/**
	 * The target is fixed at 854 by 480. In the game it follows the window's framebuffer size.
	 */
	private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
	private boolean running = true;

	public Minecraft(File gameDirectory, IntegratedServer server, ServerPlayer serverPlayer, Map<EntityType<?>, EntityRenderer> renderers) { this.gameDirectory = f_91069_ = gameDirectory; this.server = server; this.renderers = renderers; player = f_91074_ = new LocalPlayer(serverPlayer); level = f_91073_ = new ClientLevel(serverPlayer); instance = this; }
	public static Minecraft getInstance() { return instance; }
	public IntegratedServer getSingleplayerServer() { return server; }
	public RenderTarget getMainRenderTarget() { return mainRenderTarget; }
	public void setScreen(Screen screen) { this.screen = f_91080_ = screen; }
	public void stop() { running = false; }
	@SuppressWarnings("unchecked")
	public void tick() {
		ticks++;
		// The integrated server ticks here on the client's thread, exactly once per client tick.
		// In Minecraft it runs on its own server thread.
		server.tickServer();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		SubmitNodeCollector collector = new SubmitNodeCollector();
		for (Entity entity : level.getAllEntities()) if (renderers.containsKey(entity.getType())) renderers.get(entity.getType()).render(entity, 0.0F, LIGHT, collector);
		frame = collector;
	}
	public int run(int maxTicks) { while (running && ticks < maxTicks) tick(); server.saveAll(); return ticks; }
	public static Minecraft m_91087_() { return getInstance(); }
	public IntegratedServer m_91092_() { return getSingleplayerServer(); }
	public RenderTarget m_91385_() { return getMainRenderTarget(); }
	public void m_91152_(Screen screen) { setScreen(screen); }
	public void m_91395_() { stop(); }
}
