// Stand-in for Forge's ForgeConfigSpec (not Forge's code): defaults, ranges and comments, read from and corrected in a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

	public synchronized void load(Path file) {
		file.toAbsolutePath().getParent().toFile().mkdirs();
		boolean fix = !Files.exists(file);
		try (CommentedFileConfig c = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
			try { c.load(); } catch (RuntimeException e) { c.clear(); fix = true; }
			for (ConfigValue<?> v : values) fix |= v.read(c);
			if (!fix) return;
			c.clear();
			for (ConfigValue<?> v : values) { c.set(v.path, v.value); c.setComment(v.path, v.comment); }
			c.save();
		}
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;
		public Builder push(String name) { path.add(name); return this; }
		public Builder pop() { path.remove(path.size() - 1); return this; }
		public Builder comment(String text) { comment = text; return this; }
		public BooleanValue define(String name, boolean def) { return add(new BooleanValue(), name, def, "", o -> o instanceof Boolean b ? b : null); }
		public IntValue defineInRange(String name, int def, int min, int max) { return add(new IntValue(), name, def, range(min, max), o -> (o instanceof Integer || o instanceof Long) && ((Number) o).longValue() >= min && ((Number) o).longValue() <= max ? ((Number) o).intValue() : null); }
		public DoubleValue defineInRange(String name, double def, double min, double max) { return add(new DoubleValue(), name, def, range(min, max), o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null); }
		public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
		private static String range(Object min, Object max) { return "\nRange: " + min + " ~ " + max; }
		private <T, V extends ConfigValue<T>> V add(V v, String name, T def, String range, Function<Object, T> check) { v.path = new ArrayList<>(path); v.path.add(name); v.def = v.value = def; v.check = check; v.comment = comment + range; comment = null; values.add(v); return v; }
	}

	public static class ConfigValue<T> {
		List<String> path; T def; String comment; Function<Object, T> check; volatile T value;
		/**
		 * Before load this gives the default, while Forge throws when a value is read before its
		 * config has loaded.
		 */
		public T get() { return value; }
		boolean read(CommentedFileConfig c) { Object raw; try { raw = c.get(path); } catch (RuntimeException e) { raw = null; } T v = check.apply(raw); value = v == null ? def : v; return v == null; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {}
	public static class IntValue extends ConfigValue<Integer> {}
	public static class DoubleValue extends ConfigValue<Double> {}
}
