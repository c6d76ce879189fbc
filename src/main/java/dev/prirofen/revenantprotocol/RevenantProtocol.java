/*
 * Mod entry point: when the loader constructs it, it registers entities, items, creative tabs and
 * sounds on the mod bus group, then registers the common config spec. Every registry class
 * receives the same bus group fetched here, and registration runs once per construction in the
 * order shown.
 */
package dev.prirofen.revenantprotocol;

import com.mojang.logging.LogUtils;

import dev.prirofen.revenantprotocol.config.RevenantConfig;
import dev.prirofen.revenantprotocol.registry.ModCreativeTabs;
import dev.prirofen.revenantprotocol.registry.ModEntities;
import dev.prirofen.revenantprotocol.registry.ModItems;
import dev.prirofen.revenantprotocol.registry.ModSounds;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(RevenantProtocol.MOD_ID)
public final class RevenantProtocol {
	public static final String MOD_ID = "revenantprotocol";
	public static final Logger LOGGER = LogUtils.getLogger();

	public RevenantProtocol() {
		BusGroup bus = FMLJavaModLoadingContext.get().getModBusGroup();
		ModEntities.register(bus);
		ModItems.register(bus);
		ModCreativeTabs.register(bus);
		ModSounds.register(bus);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, RevenantConfig.SPEC);
	}
}
