// Stand-in for Minecraft's CommandSourceStack (not the game's code): who runs a command and with which permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.*;
import net.minecraft.server.level.*;

public record CommandSourceStack(ServerPlayer player, int permissionLevel) {
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException { if (player == null) throw new CommandSyntaxException("A player is required to run this command here"); return player; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
}
