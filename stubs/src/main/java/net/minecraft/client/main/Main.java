// Stand-in for Minecraft's client launcher (not the game's code): loads the mod as a client, makes its renderers, starts an integrated server on run/world with one player and ticks.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class Main {
	public static void main(String[] args) {
		int ticks = 600;
		// "--ticks" is an option only this launcher reads, to stop after that many ticks. The
		// game's launcher has no such option and runs until the client is closed.
		for (int i = 0; i < args.length; i++) if (args[i].equals("--ticks")) ticks = Integer.parseInt(args[++i]);
		Minecraft client = start(Path.of("run"));
		System.out.println("Client stopped at tick " + client.run(ticks) + "; world saved");
	}

	public static Minecraft start(Path gameDir) {
		ModLoader.load(Dist.CLIENT, gameDir);
		BusGroup modBus = FMLJavaModLoadingContext.get().getModBusGroup();
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions()).layers);
		Map<EntityType<?>, EntityRenderer> renderers = new HashMap<>();
		modBus.post(new EntityRenderersEvent.RegisterRenderers()).renderers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
		IntegratedServer server = new IntegratedServer(gameDir.resolve("world"));
		return new Minecraft(gameDir.toFile(), server, server.getPlayerList().login("Dev", 4), renderers);
	}
}
