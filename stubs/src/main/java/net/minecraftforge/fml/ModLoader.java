// Stand-in for Forge's mod loader (not Forge's code): finds mods through META-INF/mods.toml, constructs them, registers their subscribers, fills the registries and loads configs.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.locale.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.api.bus.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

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
                try (var reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) { for (Config mod : new TomlParser().parse(reader).<List<Config>>get("mods")) ModList.get().loaded.add(mod.get("modId")); }
                for (String name : classNames(toml)) if (!name.startsWith("net.minecraft") && !name.startsWith("com.mojang")) classes.add(Class.forName(name, false, loader));
            }
            List<String> namespaces = new ArrayList<>(List.of("minecraft"));
            namespaces.addAll(ModList.get().loaded);
            Language.load(namespaces);
            BusGroup modBus = FMLJavaModLoadingContext.get().getModBusGroup();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                // Mods are constructed in class-scan order here, with no ordering by the
                // dependencies that Forge reads from mods.toml.
                if (mod != null && ModList.get().isLoaded(mod.value())) { ModLoadingContext.get().setActiveMod(mod.value()); type.getDeclaredConstructor().newInstance(); }
            }
            subscribe(dist);
            // RegisterEvent fires only for these four registries, in this order, while Forge fires
            // it for every registry, blocks included.
            for (var registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS, ForgeRegistries.CREATIVE_MODE_TABS)) modBus.post(new RegisterEvent(registry));
            ModConfig.loadAll(gameDir.resolve("config"));
            modBus.post(new EntityAttributeCreationEvent());
        } catch (Exception e) { throw new IllegalStateException("Mod loading failed", e); }
    }
    // A later load for another side (a client after a server in one JVM) adds only the subscribers of that side not yet registered.
    private static void subscribe(Dist dist) { for (Class<?> type : classes) { Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class); if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist) && Collections.disjoint(Arrays.asList(subscriber.value()), dists)) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModBusGroup() : MinecraftForge.EVENT_BUS).register(type); } dists.add(dist); }
    private static List<String> classNames(URL toml) throws Exception {
        Stream<String> files;
        if (toml.getProtocol().equals("jar")) files = ((JarURLConnection) toml.openConnection()).getJarFile().stream().map(e -> e.getName());
        else { Path root = Path.of(toml.toURI()).getParent().getParent(); files = Files.walk(root).map(p -> root.relativize(p).toString().replace(File.separatorChar, '/')); }
        try (files) { return files.filter(n -> n.endsWith(".class")).map(n -> n.substring(0, n.length() - 6).replace('/', '.')).toList(); }
    }
}
