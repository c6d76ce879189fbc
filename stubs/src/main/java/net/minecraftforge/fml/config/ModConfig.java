// Stand-in for Forge's ModConfig (not Forge's code): a mod's registered config spec and its file <modId>-<type>.toml.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
    private static final Map<String, ModConfig> ALL = new LinkedHashMap<>();
    private final ForgeConfigSpec spec;
    private final String fileName;
    public ModConfig(Type type, ForgeConfigSpec spec, String modId) { this.spec = spec; fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"; synchronized (ALL) { ALL.put(fileName, this); } }
    public static void loadAll(Path configDir) { synchronized (ALL) { for (ModConfig c : ALL.values()) c.spec.load(configDir.resolve(c.fileName)); } }
}
