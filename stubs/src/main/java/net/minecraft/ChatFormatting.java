// Stand-in for Minecraft's ChatFormatting (not the game's code): the text colours and formats the mod uses.
package net.minecraft;

import java.util.Locale;

public enum ChatFormatting {
	DARK_AQUA, DARK_RED, GOLD, GRAY, DARK_GRAY, RED, LIGHT_PURPLE, AQUA, WHITE, BOLD;

	public String getName() { return name().toLowerCase(Locale.ROOT); }
}
