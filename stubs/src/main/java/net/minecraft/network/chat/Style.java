// Stand-in for Minecraft's Style (not the game's code): an immutable colour, bold flag and click event.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, Boolean bold, ClickEvent click) {
	public static final Style EMPTY = new Style(null, null, null), f_131099_ = EMPTY;
	public ChatFormatting getColor() { return color; }
	public Style withColor(ChatFormatting c) { return new Style(c, bold, click); }
	public Style withBold(Boolean b) { return new Style(color, b, click); }
	public Style withClickEvent(ClickEvent e) { return new Style(color, bold, e); }
	public Style m_131140_(ChatFormatting c) { return withColor(c); }
	public Style m_131142_(ClickEvent e) { return withClickEvent(e); }
}
