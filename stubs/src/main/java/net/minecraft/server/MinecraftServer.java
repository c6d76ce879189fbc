// Stand-in for Minecraft's server (not the game's code): an overworld and a nether, a tick loop, commands, and saving to run/world.
package net.minecraft.server;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import net.minecraft.commands.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.dimension.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;

public class MinecraftServer {
    private final Path worldPath;
    private final Map<Identifier, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final ReloadableServerRegistries.Holder registries = new ReloadableServerRegistries.Holder();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final List<String> output = new ArrayList<>();
    public Consumer<String> printer = System.out::println;
    public MinecraftServer(Path worldPath) {
        this.worldPath = worldPath;
        levels.put(Level.OVERWORLD.identifier(), new ServerLevel(this, Level.OVERWORLD, new DimensionType(false, -64, 384), worldPath.resolve("data")));
        levels.put(Level.NETHER.identifier(), new ServerLevel(this, Level.NETHER, new DimensionType(true, 0, 128), worldPath.resolve("DIM-1/data")));
        for (ServerLevel level : levels.values()) try { CompoundTag saved = NbtIo.read(entitiesFile(level)); if (saved != null) for (var tag : saved.getListOrEmpty("Entities")) Entity.create((CompoundTag) tag, level).ifPresent(level::addFreshEntity); } catch (IOException e) { throw new UncheckedIOException(e); }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }
    private Path entitiesFile(ServerLevel level) { return worldPath.resolve("entities").resolve(level.dimension().identifier().getPath() + ".dat"); }
    public Path getWorldPath() { return worldPath; }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD.identifier()); }
    public ServerLevel getLevel(Identifier dimension) { return levels.get(dimension); }
    public Collection<ServerLevel> getAllLevels() { return levels.values(); }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public ReloadableServerRegistries.Holder reloadableRegistries() { return registries; }
    public void execute(Runnable task) { tasks.add(task); }
    public void log(String line) { output.add(line); printer.accept(line); }
    /**
     * Nothing ticks on its own, unlike the game's server thread loop; each call drains the queued
     * tasks, then ticks each level once.
     */
    public void tickServer() { for (Runnable task; (task = tasks.poll()) != null; ) task.run(); for (ServerLevel level : levels.values()) level.tick(); }
    /**
     * The game keeps entities in region files, whereas this writes one entities/<dimension
     * path>.dat per level and skips players and removed entities.
     */
    public void saveAll() { overworld().getDataStorage().saveAll(); playerList.saveAll(); for (ServerLevel level : levels.values()) { ListTag list = new ListTag(); for (Entity entity : level.getAllEntities()) if (!(entity instanceof Player) && !entity.isRemoved()) list.add(entity.save()); CompoundTag tag = new CompoundTag(); tag.put("Entities", list); try { NbtIo.write(tag, entitiesFile(level)); } catch (IOException e) { throw new UncheckedIOException(e); } } }
    public PlayerList m_6846_() { return getPlayerList(); }
}
