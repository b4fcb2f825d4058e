// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

/** Where the host prints what a person would see: one line each, also kept for tests. */
public class Console {
	private static final List<String> LINES = new ArrayList<>();
	private static boolean echo = true;

	public static synchronized void print(String line) {
		LINES.add(line);
		if (echo)
			System.out.println(line);
	}

	public static synchronized List<String> lines() {
		return List.copyOf(LINES);
	}

	public static synchronized void clear() {
		LINES.clear();
	}

	public static void setEcho(boolean on) {
		echo = on;
	}

	public static String pos(double x, double y, double z) {
		return String.format("%.2f %.2f %.2f", x, y, z);
	}
}
