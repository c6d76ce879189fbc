// Stand-in for Minecraft's PlayerList (not the game's code): logs players in and out and keeps their data in world/playerdata.
package net.minecraft.server.players;

import com.mojang.authlib.*;
import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> getPlayers() { return players; }
    public ServerPlayer getPlayer(UUID id) { for (ServerPlayer player : players) if (player.getUUID().equals(id)) return player; return null; }
    private Path file(UUID id) { return server.getWorldPath().resolve("playerdata").resolve(id + ".dat"); }
    public ServerPlayer login(String name, int permissionLevel) {
        // Each player gets the offline-mode UUID for the name, and no account is looked up.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile, permissionLevel);
        // A saved file, when present, replaces this default spawn position through load.
        player.setPos(0.5, 64, 0.5);
        try { CompoundTag saved = NbtIo.read(file(profile.id())); if (saved != null) { player.load(saved); ServerLevel level = server.getLevel(Identifier.parse(saved.getStringOr("Dimension", "minecraft:overworld"))); if (level != null) player.setLevel(level); } } catch (IOException e) { throw new UncheckedIOException(e); }
        players.add(player);
        player.level().addFreshEntity(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
    public void saveAll() { for (ServerPlayer player : players) { CompoundTag tag = player.save(); tag.putString("Dimension", player.level().dimension().identifier().toString()); try { NbtIo.write(tag, file(player.getUUID())); } catch (IOException e) { throw new UncheckedIOException(e); } } }
    public ServerPlayer m_11259_(UUID id) { return getPlayer(id); }
}
