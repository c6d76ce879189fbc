// Stand-in for Forge's ModConfig (not Forge's code): a mod's registered config spec and its file <modId>-<type>.toml.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.*;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
	public enum Type { COMMON }
	private static final Map<String, ForgeConfigSpec> ALL = new LinkedHashMap<>();
	public ModConfig(Type type, ForgeConfigSpec spec, String modId) { synchronized (ALL) { ALL.put(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml", spec); } }
	public static void loadAll(Path configDir) { synchronized (ALL) { ALL.forEach((name, spec) -> spec.load(configDir.resolve(name))); } }
}
