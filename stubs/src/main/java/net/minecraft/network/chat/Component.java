// Stand-in for Minecraft's Component (not the game's code): chat text, resolved through Language and written as JSON with Gson.
package net.minecraft.network.chat;

import com.google.gson.*;
import java.util.Locale;
import net.minecraft.ChatFormatting;

public interface Component {
	String getString();
	Style getStyle();
	static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
	static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
	static MutableComponent m_237110_(String key, Object... args) { return translatable(key, args); }
	static MutableComponent m_237113_(String text) { return literal(text); }
	static MutableComponent m_237115_(String key) { return translatable(key); }

	class Serializer {
		/**
		 * Only MutableComponent, literal or translatable, is supported, with colour, bold and
		 * click event as the only style fields.
		 */
		public static String toJson(Component c) { return tree((MutableComponent) c).toString(); }
		public static String m_130703_(Component c) { return toJson(c); }
		public static MutableComponent fromJson(String json) { return read(JsonParser.parseString(json).getAsJsonObject()); }

		private static MutableComponent read(JsonObject o) {
			JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
			Object[] args = new Object[with.size()];
			for (int i = 0; i < args.length; i++) { JsonElement a = with.get(i); args[i] = a.isJsonObject() ? read(a.getAsJsonObject()) : a.getAsJsonPrimitive().isNumber() ? (Object) a.getAsInt() : a.getAsString(); }
			MutableComponent m = o.has("translate") ? translatable(o.get("translate").getAsString(), args) : literal(o.get("text").getAsString());
			Style s = Style.EMPTY;
			// Only named colours are read; a hex colour such as "#ff0000", which the game accepts,
			// throws here.
			if (o.has("color")) s = s.withColor(ChatFormatting.valueOf(o.get("color").getAsString().toUpperCase(Locale.ROOT)));
			if (o.has("bold")) s = s.withBold(o.get("bold").getAsBoolean());
			JsonObject click = o.getAsJsonObject("clickEvent");
			if (click != null) s = s.withClickEvent(new ClickEvent(ClickEvent.Action.valueOf(click.get("action").getAsString().toUpperCase(Locale.ROOT)), click.get("value").getAsString()));
			m.setStyle(s);
			if (o.has("extra")) o.getAsJsonArray("extra").forEach(e -> m.append(read(e.getAsJsonObject())));
			return m;
		}

		/**
		 * Writes only text or translate, with, color, bold, clickEvent and extra; the game's
		 * serializer covers more style fields and component types.
		 */
		private static JsonObject tree(MutableComponent m) {
			JsonObject o = new JsonObject();
			if (m.key == null) o.addProperty("text", m.text);
			else {
				o.addProperty("translate", m.key);
				JsonArray with = new JsonArray();
				for (Object a : m.args) with.add(a instanceof Component c ? tree((MutableComponent) c) : a instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(String.valueOf(a)));
				if (!with.isEmpty()) o.add("with", with);
			}
			Style s = m.getStyle();
			if (s.color() != null) o.addProperty("color", s.color().getName());
			if (s.bold() != null) o.addProperty("bold", s.bold());
			if (s.click() != null) { JsonObject e = new JsonObject(); e.addProperty("action", s.click().action().name().toLowerCase(Locale.ROOT)); e.addProperty("value", s.click().value()); o.add("clickEvent", e); }
			if (!m.siblings.isEmpty()) { JsonArray extra = new JsonArray(); m.siblings.forEach(x -> extra.add(tree((MutableComponent) x))); o.add("extra", extra); }
			return o;
		}
	}
}
