package net.pelvonor;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.nbt.CompoundTag;
import net.pelvonor.network.PelvoNorModVariables;

/** Spawns stalker modes as /obsessed debug_spawn does, at scan coordinates the test gives the player, and reads the console lines. */
final class Modes {
	private Modes() {
	}

	/** A new game whose player has scanned the given point. */
	static Game scanned(double x, double y, double z) {
		return scanned(Game.start(), x, y, z);
	}

	/** The given game, its player having scanned the given point. */
	static Game scanned(Game game, double x, double y, double z) {
		CompoundTag data = game.player().getPersistentData();
		// These persistent keys hold the scan point that debug_spawn reads.
		data.m_128347_("idk_x", x);
		data.m_128347_("idk_yscan", y);
		data.m_128347_("idk_z", z);
		return game;
	}

	/** /obsessed debug_spawn regular|spider <mode> false, then the ticks; returns everything printed. */
	static List<String> spawn(Game game, String kind, String mode, int ticks) {
		// The last argument is always false, so these spawns never turn the player.
		return game.run("/obsessed debug_spawn " + kind + " " + mode + " false", "tick " + ticks);
	}

	/** The console number of the entity of that type (without the_obsessed:) that joined in these lines, or -1. */
	static int joined(List<String> out, String type) {
		// The whole line must match, and the first matching line wins, so an earlier join of the
		// same type shadows any later one.
		Pattern p = Pattern.compile("\\[\\+] #(\\d+) the_obsessed:" + type + " at .*");
		for (String line : out) {
			Matcher m = p.matcher(line);
			if (m.matches())
				return Integer.parseInt(m.group(1));
		}
		return -1;
	}

	static boolean removed(List<String> out, int number) {
		// The trailing space keeps #1 from matching #12.
		return out.stream().anyMatch(l -> l.startsWith("[-] #" + number + " "));
	}

	/** The entity's saved data as the console prints it. */
	static String data(Game game, int number) {
		// The printed lines are joined with newlines so that a single contains check can cover
		// them all.
		return String.join("\n", game.run("data " + number));
	}

	static PelvoNorModVariables.MapVariables world(Game game) {
		return PelvoNorModVariables.MapVariables.get(game.player().f_19853_);
	}
}
