package dev.prirofen.revenantprotocol;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * One boot of the stand-in server for all tests: the mod is loaded once into a temporary game
 * directory, and each test starts its own server on a fresh world there.
 */
public final class TestServer {
    public static final Path GAME_DIR;
    private static int worlds;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("revenantprotocol-test");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModLoader.load(Dist.DEDICATED_SERVER, GAME_DIR);
    }

    public final MinecraftServer server;
    public final ServerPlayer player;

    private TestServer(Path world, String name, int opLevel) {
        server = new MinecraftServer(world);
        server.printer = line -> { };
        player = server.getPlayerList().login(name, opLevel);
    }

    /** A fresh world with one operator player named Dev. */
    public static TestServer start() {
        return start(2);
    }

    public static TestServer start(int opLevel) {
        return new TestServer(GAME_DIR.resolve("world" + worlds++), "Dev", opLevel);
    }

    /** Saves this world and starts a new server on it, as `stop` and a new start would. */
    public TestServer restart() {
        server.saveAll();
        return new TestServer(server.getWorldPath(), player.getGameProfile().name(), player.permissionLevel());
    }

    /** Runs console lines and returns what the server printed meanwhile. */
    public List<String> run(String... lines) {
        int from = server.output.size();
        try {
            for (String line : lines) {
                Main.run(server, player, line);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return List.copyOf(server.output.subList(from, server.output.size()));
    }

    /** The live entities of one class in every level. */
    public <T extends Entity> List<T> entities(Class<T> type) {
        return server.getAllLevels().stream().flatMap(level -> level.getAllEntities().stream()).filter(type::isInstance).map(type::cast).toList();
    }

    /** Sets one value in the COMMON config file and reloads it, as editing it before a restart would. */
    public static void config(String path, Object value) {
        Path file = GAME_DIR.resolve("config/revenantprotocol-common.toml");
        try (CommentedFileConfig config = CommentedFileConfig.of(file)) {
            config.load();
            config.set(path, value);
            config.save();
        }
        ModLoader.load(Dist.DEDICATED_SERVER, GAME_DIR);
    }

    /** Puts the config file back to its defaults. */
    public static void resetConfig() {
        try {
            Files.deleteIfExists(GAME_DIR.resolve("config/revenantprotocol-common.toml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModLoader.load(Dist.DEDICATED_SERVER, GAME_DIR);
    }
}
