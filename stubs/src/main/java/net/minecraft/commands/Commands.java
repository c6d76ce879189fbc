// Stand-in for Minecraft's Commands (not the game's code): the command dispatcher and its builder helpers.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.*;
import java.util.function.*;
import net.minecraft.server.level.*;

public class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public static Predicate<CommandSourceStack> hasPermission(int level) { return source -> source.hasPermission(level); }
    /**
     * Returns null on success or the syntax error's message, instead of sending it to the source
     * as the game does.
     */
    public String performPrefixedCommand(ServerPlayer player, String command) { try { dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, new CommandSourceStack(player, player.permissionLevel())); return null; } catch (CommandSyntaxException e) { return e.getMessage(); } }
}
