// Stand-in for Minecraft's ServerPlayer (not the game's code): a logged-in player whose messages are printed; respawns at the world spawn.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    private final MinecraftServer server;
    private final int permissionLevel;
    public final List<Component> messages = new ArrayList<>();
    public final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, int permissionLevel) { super(level, profile); this.server = server; this.permissionLevel = permissionLevel; }
    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public ServerLevel serverLevel() { return level(); }
    public int permissionLevel() { return permissionLevel; }
    /**
     * This always returns true, while the game returns false when the mode is already set.
     */
    public boolean setGameMode(GameType mode) { gameMode = mode; getAbilities().instabuild = mode == GameType.CREATIVE; return true; }
    @Override public void sendSystemMessage(Component message) { messages.add(message); server.log("[" + getGameProfile().name() + "] " + message.getString()); }
    @Override public void displayClientMessage(Component message, boolean actionBar) { if (actionBar) server.log("[" + getGameProfile().name() + " action bar] " + message.getString()); else sendSystemMessage(message); }
    public void openItemGui(ItemStack stack, InteractionHand hand) { server.log("[book] " + getGameProfile().name() + " opens " + stack.getHoverName().getString()); }
    public void teleportTo(ServerLevel level, double x, double y, double z) { if (level != level()) { level().removeEntity(this); level.addFreshEntity(this); } teleportTo(x, y, z); }
    /**
     * The game waits for the client to respawn; here the player is healed and moved to 0.5, 64,
     * 0.5 in the overworld at once.
     */
    @Override protected void afterDeath() { removeAllEffects(); clearFire(); setDeltaMovement(net.minecraft.world.phys.Vec3.ZERO); setHealth(getMaxHealth()); teleportTo(server.overworld(), 0.5, 64, 0.5); server.log("[respawn] " + getGameProfile().name()); }
    public void m_143403_(GameType mode) { setGameMode(mode); }
    public ServerLevel m_284548_() { return serverLevel(); }
}
