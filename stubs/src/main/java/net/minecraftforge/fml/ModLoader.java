// Stand-in for Forge's mod loader (not Forge's code): finds mods through META-INF/mods.toml, constructs them, registers their subscribers, fills the registries and loads configs.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;
    private static final List<Class<?>> classes = new ArrayList<>();
    private static final Set<Dist> dists = EnumSet.noneOf(Dist.class);

    public static synchronized void load(Dist dist, Path gameDir) {
        if (loaded) { subscribe(dist); ModConfig.loadAll(gameDir.resolve("config")); return; }
        loaded = true;
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                try (var reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                    for (Config mod : new TomlParser().parse(reader).<List<Config>>get("mods")) ModList.get().loaded.add(mod.get("modId"));
                }
                for (String name : classNames(toml)) if (!name.startsWith("net.minecraft") && !name.startsWith("com.mojang")) classes.add(Class.forName(name, false, loader));
            }
            List<String> namespaces = new ArrayList<>(List.of("minecraft"));
            namespaces.addAll(ModList.get().loaded);
            Language.load(namespaces);
            BusGroup modBus = FMLJavaModLoadingContext.get().getModBusGroup();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null || !ModList.get().isLoaded(mod.value())) continue;
                ModLoadingContext.get().setActiveMod(mod.value());
                type.getDeclaredConstructor().newInstance();
            }
            subscribe(dist);
            for (var registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS, ForgeRegistries.CREATIVE_MODE_TABS)) modBus.post(new RegisterEvent(registry));
            ModConfig.loadAll(gameDir.resolve("config"));
            modBus.post(new EntityAttributeCreationEvent());
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    // A later load for another side (a client after a server in one JVM) adds only the subscribers of that side not yet registered.
    private static void subscribe(Dist dist) {
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist) && Collections.disjoint(Arrays.asList(subscriber.value()), dists)) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModBusGroup() : MinecraftForge.EVENT_BUS).register(type);
        }
        dists.add(dist);
    }

    private static List<String> classNames(URL toml) throws Exception {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            ((JarURLConnection) toml.openConnection()).getJarFile().stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(n -> names.add(n.substring(0, n.length() - 6).replace('/', '.')));
        } else {
            Path root = new File(toml.toURI()).toPath().getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class")).forEach(p -> { String n = root.relativize(p).toString(); names.add(n.substring(0, n.length() - 6).replace(File.separatorChar, '.')); });
            }
        }
        return names;
    }

    private ModLoader() {}
}
