// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/** @s @p @a @e @r or a player's name, with the options type, name, gamemode, distance, limit and sort (type, name and gamemode may be negated with !). */
public class EntitySelector {
	private final char kind;
	private final String playerName;
	private Predicate<Entity> filter = e -> true;
	private double minDistance = -1, maxDistance = -1;
	private int limit = Integer.MAX_VALUE;
	private String sort = "arbitrary";

	private EntitySelector(char kind, String playerName) {
		this.kind = kind;
		this.playerName = playerName;
		if (kind == 'n' || kind == 's')
			limit = 1;
		if (kind == 'p' || kind == 'r') {
			limit = 1;
			sort = kind == 'p' ? "nearest" : "random";
		}
	}

	public boolean isSelfSelector() {
		return kind == 's';
	}

	public boolean onlyPlayers() {
		return kind == 'p' || kind == 'a' || kind == 'r' || playerName != null;
	}

	public int limit() {
		return limit;
	}

	public static EntitySelector parse(StringReader reader) throws CommandSyntaxException {
		if (!reader.canRead() || reader.peek() != '@') {
			String name = reader.readUnquotedString();
			if (name.isEmpty())
				throw reader.error("Invalid name or UUID");
			return new EntitySelector('n', name);
		}
		reader.skip();
		if (!reader.canRead() || "spaer".indexOf(reader.peek()) < 0)
			throw reader.error("Unknown selector type");
		EntitySelector selector = new EntitySelector(reader.peek(), null);
		reader.skip();
		if (reader.canRead() && reader.peek() == '[') {
			reader.skip();
			while (reader.canRead() && reader.peek() != ']') {
				reader.skipWhitespace();
				String key = reader.readUnquotedString();
				reader.skipWhitespace();
				if (!reader.canRead() || reader.peek() != '=')
					throw reader.error("Expected value for option '" + key + "'");
				reader.skip();
				reader.skipWhitespace();
				boolean not = reader.canRead() && reader.peek() == '!';
				if (not)
					reader.skip();
				int start = reader.getCursor();
				while (reader.canRead() && reader.peek() != ',' && reader.peek() != ']')
					reader.skip();
				selector.option(key, reader.getString().substring(start, reader.getCursor()).trim(), not, reader);
				if (reader.canRead() && reader.peek() == ',')
					reader.skip();
			}
			if (!reader.canRead())
				throw reader.error("Expected end of options");
			reader.skip();
		}
		return selector;
	}

	private void option(String key, String value, boolean not, StringReader reader) throws CommandSyntaxException {
		Predicate<Entity> test;
		switch (key) {
			case "type" -> {
				ResourceLocation id = new ResourceLocation(value);
				if (!ForgeRegistries.ENTITY_TYPES.containsKey(id))
					throw reader.error("Invalid or unknown entity type '" + id + "'");
				test = e -> id.toString().equals(e.typeId());
			}
			case "name" -> test = e -> e.m_7755_().getString().equals(value);
			case "gamemode" -> test = e -> e instanceof ServerPlayer p && p.f_8941_.m_9290_().m_46405_().equals(value);
			case "distance" -> {
				String[] range = value.split("\\.\\.", -1);
				try {
					minDistance = range[0].isEmpty() ? -1 : Double.parseDouble(range[0]);
					maxDistance = range.length == 1 ? minDistance : range[1].isEmpty() ? -1 : Double.parseDouble(range[1]);
				} catch (NumberFormatException e) {
					throw reader.error("Invalid distance '" + value + "'");
				}
				return;
			}
			case "limit" -> {
				// Minecraft reports a limit below 1 or a non-number as a syntax error at the
				// reader; this stub passes the text straight to Integer.parseInt.
				limit = Integer.parseInt(value);
				return;
			}
			case "sort" -> {
				// Minecraft accepts only nearest, furthest, random and arbitrary and rejects other
				// sort names; this stub keeps any text, and an unknown one leaves the entities in
				// the order they were found.
				sort = value;
				return;
			}
			default -> throw reader.error("Unknown option '" + key + "'");
		}
		Predicate<Entity> before = filter;
		filter = not ? e -> before.test(e) && !test.test(e) : e -> before.test(e) && test.test(e);
	}

	/** findEntities */
	public List<? extends Entity> m_121160_(CommandSourceStack source) {
		// This stub returns the source entity without applying the options; Minecraft tests it
		// against them, so @s[type=...] can find nothing.
		if (kind == 's')
			return source.m_81373_() != null ? List.of(source.m_81373_()) : List.of();
		List<Entity> found = new ArrayList<>();
		Vec3 origin = source.m_81371_();
		if (playerName != null) {
			// Names match case-sensitively in this stub; Minecraft's player lookup ignores case.
			for (ServerPlayer p : source.m_81377_().m_6846_().m_11314_())
				if (p.m_7755_().getString().equals(playerName))
					found.add(p);
			return found;
		}
		List<Entity> pool = new ArrayList<>();
		if (onlyPlayers())
			pool.addAll(source.m_81377_().m_6846_().m_11314_());
		else
			for (ServerLevel level : source.m_81377_().m_129785_())
				pool.addAll(level.entities());
		for (Entity e : pool) {
			double d = Math.sqrt(e.m_20238_(origin));
			boolean sameLevel = e.f_19853_ == source.m_81372_();
			if ((minDistance >= 0 || maxDistance >= 0) && !sameLevel)
				continue;
			if (minDistance >= 0 && d < minDistance || maxDistance >= 0 && d > maxDistance)
				continue;
			if (filter.test(e))
				found.add(e);
		}
		if (sort.equals("nearest"))
			found.sort(Comparator.comparingDouble(e -> e.m_20238_(origin)));
		else if (sort.equals("furthest"))
			found.sort(Comparator.comparingDouble(e -> -e.m_20238_(origin)));
		else if (sort.equals("random"))
			java.util.Collections.shuffle(found);
		return found.size() > limit ? found.subList(0, limit) : found;
	}
}
