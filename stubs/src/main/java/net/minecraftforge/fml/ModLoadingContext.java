// Stand-in for Forge's ModLoadingContext (not Forge's code): the mod being constructed, whose configs are registered under its id.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	private volatile String activeMod = "minecraft";
	public static ModLoadingContext get() { return INSTANCE; }
	public void setActiveMod(String modId) { activeMod = modId; }
	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { new ModConfig(type, spec, activeMod); }
}
