// Stand-in for Minecraft's PlayerList (not the game's code): logs players in and out and keeps their data in world/playerdata.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> getPlayers() { return players; }
    public ServerPlayer getPlayer(UUID id) { for (ServerPlayer player : players) if (player.getUUID().equals(id)) return player; return null; }
    private Path file(UUID id) { return server.getWorldPath().resolve("playerdata").resolve(id + ".dat"); }
    public ServerPlayer login(String name, int permissionLevel) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile, permissionLevel);
        player.setPos(0.5, 64, 0.5);
        try {
            CompoundTag saved = NbtIo.read(file(profile.id()));
            if (saved != null) { player.load(saved); ServerLevel level = server.getLevel(Identifier.parse(saved.getStringOr("Dimension", "minecraft:overworld"))); if (level != null) player.setLevel(level); }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        players.add(player);
        player.level().addFreshEntity(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
    public void saveAll() {
        for (ServerPlayer player : players) {
            CompoundTag tag = player.save(); tag.putString("Dimension", player.level().dimension().identifier().toString());
            try { NbtIo.write(tag, file(player.getUUID())); } catch (IOException e) { throw new UncheckedIOException(e); }
        }
    }
    public ServerPlayer m_11259_(UUID id) { return getPlayer(id); }
}
