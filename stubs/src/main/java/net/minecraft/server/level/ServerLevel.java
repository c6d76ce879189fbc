// Stand-in for Minecraft's ServerLevel (not the game's code): ticks its entities, tracks who sees them, and prints the sounds and particles it sends.
package net.minecraft.server.level;

import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.storage.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType type, Path dataDir) { super(dimension, type, false); this.server = server; dataStorage = new DimensionDataStorage(dataDir); }
    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public Entity getEntity(UUID id) { for (Entity entity : entities.values()) if (entity.getUUID().equals(id)) return entity; return null; }
    /**
     * The game returns how many players the particles were sent to; this stub only logs them and
     * returns count.
     */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { server.log(String.format(Locale.ROOT, "[particles] %s x%d at %.1f %.1f %.1f", particle.name(), count, x, y, z)); return count; }
    @Override public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { server.log(String.format(Locale.ROOT, "[sound] %s %s at %s volume %.2f pitch %.2f", sound.location(), source.name().toLowerCase(Locale.ROOT), pos, volume, pitch)); }
    public void tick() {
        for (Entity entity : getAllEntities()) if (!entity.isRemoved() && entity.level() == this) entity.tick();
        for (Entity entity : getAllEntities()) if (!(entity instanceof Player)) for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // Tracking range here is a fixed 128 blocks for every entity type, unlike the game's
            // per-type ranges.
            boolean near = !entity.isRemoved() && player.level() == this && player.distanceToSqr(entity) <= 128 * 128;
            Set<ServerPlayer> seen = seenBy.computeIfAbsent(entity, e -> new HashSet<>());
            if (near && seen.add(player)) entity.startSeenByPlayer(player); else if (!near && seen.remove(player)) entity.stopSeenByPlayer(player);
        }
    }
    @Override public void removeEntity(Entity entity) { super.removeEntity(entity); Set<ServerPlayer> seen = seenBy.remove(entity); if (seen != null) seen.forEach(entity::stopSeenByPlayer); }
    public MinecraftServer m_7654_() { return getServer(); }
}
