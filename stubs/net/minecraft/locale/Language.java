// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

/** The en_us translations of every assets/<namespace>/lang/en_us.json on the classpath. */
public class Language {
	private static Map<String, String> table;

	/** getOrDefault: the key itself when it has no translation */
	public static synchronized String translate(String key) {
		if (table == null) {
			table = new HashMap<>();
			try {
				for (String ns : namespaces())
					for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json")))
						try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
							JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
						}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return table.getOrDefault(key, key);
	}

	private static Iterable<String> namespaces() {
		return net.minecraftforge.fml.ModLoader.load();
	}
}
