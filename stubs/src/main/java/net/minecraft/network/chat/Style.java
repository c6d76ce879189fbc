// Stand-in for Minecraft's Style (not the game's code): an immutable colour, bold flag and click event.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, null, null), f_131099_ = EMPTY;
    final ChatFormatting color; final Boolean bold; final ClickEvent click;

    private Style(ChatFormatting color, Boolean bold, ClickEvent click) { this.color = color; this.bold = bold; this.click = click; }
    public ChatFormatting getColor() { return color; }
    public Style withColor(ChatFormatting c) { return new Style(c, bold, click); }
    public Style withBold(Boolean b) { return new Style(color, b, click); }
    public Style withClickEvent(ClickEvent e) { return new Style(color, bold, e); }
    Style applyFormat(ChatFormatting f) { return f == ChatFormatting.BOLD ? withBold(true) : withColor(f); }
    Style applyTo(Style o) { return new Style(color != null ? color : o.color, bold != null ? bold : o.bold, click != null ? click : o.click); }
    public Style m_131140_(ChatFormatting c) { return withColor(c); }
    public Style m_131142_(ClickEvent e) { return withClickEvent(e); }
}
