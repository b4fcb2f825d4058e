package net.pelvonor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Console;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Starts the game as the console start does, in a folder of its own, and drives it with console lines. */
public final class Game {
	public final Path dir;
	public final MinecraftServer server;

	private Game(Path dir) {
		this.dir = dir;
		// The console buffer is shared across games, so echo is switched off and the buffer
		// cleared before each start.
		Console.setEcho(false);
		Console.clear();
		this.server = Main.start(dir);
	}

	public static Game start() {
		try {
			return new Game(Files.createTempDirectory("game"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Starts with the given text as the mod's config file. */
	public static Game startWithConfig(String toml) {
		try {
			Path dir = Files.createTempDirectory("game");
			Files.createDirectories(dir.resolve("config"));
			// The mod reads its config from this file name inside the game folder; the file must
			// be written before the server starts.
			Files.writeString(dir.resolve("config/idk_configs.toml"), toml);
			return new Game(dir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Runs console lines; returns what they printed. */
	public List<String> run(String... lines) {
		// Everything at or after this index was printed by these lines.
		int from = Console.lines().size();
		for (String line : lines)
			Main.handle(server, line);
		return Console.lines().subList(from, Console.lines().size());
	}

	public ServerPlayer player() {
		// This takes the first listed player and throws if none has joined.
		return server.m_6846_().m_11314_().get(0);
	}
}
