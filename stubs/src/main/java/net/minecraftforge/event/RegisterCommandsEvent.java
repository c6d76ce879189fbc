// Stand-in for Forge's RegisterCommandsEvent (not Forge's code): posted when the server builds its command tree.
package net.minecraftforge.event;

import com.mojang.brigadier.*;
import net.minecraft.commands.*;

public record RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> getDispatcher) {}
