// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.item;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

/** Item tags, read from data/<namespace>/tags/items/<path>.json on the classpath when first asked for. */
public class ItemTagFiles {
	private static final Map<ResourceLocation, Set<String>> TAGS = new HashMap<>();

	public static synchronized boolean contains(ResourceLocation tag, ResourceLocation item) {
		return TAGS.computeIfAbsent(tag, ItemTagFiles::read).contains(String.valueOf(item));
	}

	private static Set<String> read(ResourceLocation tag) {
		Set<String> values = new HashSet<>();
		String path = "data/" + tag.m_135827_() + "/tags/items/" + tag.m_135815_() + ".json";
		try (InputStream in = ItemTagFiles.class.getClassLoader().getResourceAsStream(path)) {
			if (in != null)
				for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values"))
					values.add(new ResourceLocation(e.getAsString()).toString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return values;
	}
}
