// Stand-in for Minecraft's MutableComponent (not the game's code): literal text or a translation key with args, a style and appended parts.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	final String text, key; final Object[] args; final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }
	public Style getStyle() { return style; }
	public MutableComponent setStyle(Style s) { style = s; return this; }
	/**
	 * Any format but BOLD is stored as the colour, so ITALIC replaces the colour where the game
	 * would set italic.
	 */
	public MutableComponent withStyle(ChatFormatting... formats) { for (ChatFormatting f : formats) style = f == ChatFormatting.BOLD ? style.withBold(true) : style.withColor(f); return this; }
	public MutableComponent append(Component c) { siblings.add(c); return this; }
	public String getString() { StringBuilder sb = new StringBuilder(key == null ? text : translate()); siblings.forEach(c -> sb.append(c.getString())); return sb.toString(); }
	/**
	 * Formats with String.format, not the game's own %s parser.
	 */
	private String translate() { String template = Language.getInstance().getOrDefault(key); try { return String.format(Locale.ROOT, template, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray()); } catch (IllegalFormatException e) { return template; } }
	public MutableComponent m_130944_(ChatFormatting... formats) { return withStyle(formats); }
	public MutableComponent m_130940_(ChatFormatting format) { return withStyle(format); }
	public MutableComponent m_7220_(Component c) { return append(c); }
	public MutableComponent m_6270_(Style s) { return setStyle(s); }
}
