// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

/** Config values kept in a TOML file through night-config; a missing or wrong-typed value is written back as its default. */
public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private CommentedFileConfig config;

	private ForgeConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	/** Reads the file (writing it with the defaults where values are missing or wrong) and keeps its values. */
	public void load(Path file) {
		// Forge gives a spec no load method, because its config tracker reads the file once the
		// mod registers the spec; here the caller must call load with the file's path.
		try {
			Files.createDirectories(file.getParent());
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
		loaded.load();
		boolean changed = false;
		for (ConfigValue<?> value : values) {
			Object current = loaded.get(value.path);
			if (!value.accepts(current)) {
				loaded.set(value.path, value.defaultValue);
				changed = true;
			}
			if (value.comment != null && !value.comment.equals(loaded.getComment(value.path))) {
				loaded.setComment(value.path, value.comment);
				changed = true;
			}
		}
		if (changed || !Files.exists(file))
			loaded.save();
		config = loaded;
	}

	public boolean isLoaded() {
		return config != null;
	}

	public static class Builder {
		private final List<String> section = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public Builder push(String name) {
			section.add(name);
			return this;
		}

		public Builder pop() {
			section.remove(section.size() - 1);
			return this;
		}

		private <T> ConfigValue<T> add(String name, T defaultValue, Predicate<Object> validator) {
			List<String> path = new ArrayList<>(section);
			path.add(name);
			ConfigValue<T> value = new ConfigValue<>(path, defaultValue, comment, validator);
			comment = null;
			values.add(value);
			return value;
		}

		public <T> ConfigValue<T> define(String name, T defaultValue) {
			return add(name, defaultValue, v -> defaultValue.getClass().isInstance(v));
		}

		public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return add(name, defaultValue, v -> v instanceof List<?> list && list.stream().allMatch(elementValidator));
		}

		public ForgeConfigSpec build() {
			ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
			values.forEach(v -> v.spec = spec);
			return spec;
		}
	}

	public static class ConfigValue<T> {
		private final List<String> path;
		private final T defaultValue;
		private final String comment;
		private final Predicate<Object> validator;
		private ForgeConfigSpec spec;

		ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.comment = comment;
			this.validator = validator;
		}

		boolean accepts(Object value) {
			return value != null && validator.test(value);
		}

		public List<String> getPath() {
			return path;
		}

		/** The loaded value; before the file is loaded, the default. */
		@SuppressWarnings("unchecked")
		public T get() {
			if (spec == null || spec.config == null)
				return defaultValue;
			Object value = spec.config.get(path);
			return accepts(value) ? (T) value : defaultValue;
		}
	}
}
