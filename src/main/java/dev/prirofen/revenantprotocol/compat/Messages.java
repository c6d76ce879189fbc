package dev.prirofen.revenantprotocol.compat;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Sends text to a player as a system chat message, or to the action bar when asked.
 */
public final class Messages {
    public static void send(Player player, Component message) { player.sendSystemMessage(message); }
    public static void send(Player player, Component message, boolean actionBar) { player.displayClientMessage(message, actionBar); }
    private Messages() {}
}
