// Stand-in for Minecraft's Language (not the game's code): en_us translations read from the classpath.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class Language {
	private static final Language INSTANCE = new Language();
	private final Map<String, String> entries = new HashMap<>();

	public static Language getInstance() { return INSTANCE; }
	public String getOrDefault(String key) { return entries.getOrDefault(key, key); }

	/**
	 * Only en_us from the classpath; missing files are skipped, later namespaces overwrite earlier
	 * keys.
	 */
	public static void load(Collection<String> namespaces) {
		for (String ns : namespaces) try (InputStream in = Language.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json")) {
			if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet().forEach(e -> INSTANCE.entries.put(e.getKey(), e.getValue().getAsString()));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
