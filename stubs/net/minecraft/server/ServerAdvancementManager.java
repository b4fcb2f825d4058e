// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/** Reads advancement files from the classpath when first asked for them. */
public class ServerAdvancementManager {
	private final Map<ResourceLocation, Advancement> loaded = new HashMap<>();

	/** getAdvancement: null when no such file */
	@Nullable
	public Advancement m_136041_(ResourceLocation id) {
		return loaded.computeIfAbsent(id, ServerAdvancementManager::read);
	}

	@Nullable
	private static Advancement read(ResourceLocation id) {
		String path = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
		try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				return null;
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			// Only criterion names are kept; the game also reads requirements, rewards and parent.
			List<String> criteria = new ArrayList<>(json.getAsJsonObject("criteria").keySet());
			String title = null;
			if (json.has("display")) {
				JsonElement t = json.getAsJsonObject("display").get("title");
				// A translate title stays its key, where the game shows the translated text.
				title = t.isJsonObject() ? t.getAsJsonObject().get(t.getAsJsonObject().has("text") ? "text" : "translate").getAsString() : t.getAsString();
			}
			return new Advancement(id, title, criteria);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
