// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.util;

import java.util.Random;

/** A seeded generator; create() draws its seed from one host generator that a test may seed. */
public class RandomSource {
	private static Random seeds = new Random();
	private final Random random;

	private RandomSource(long seed) {
		random = new Random(seed);
	}

	/** create */
	public static RandomSource m_216327_() {
		return new RandomSource(seeds.nextLong());
	}

	/** create(seed) */
	public static RandomSource m_216335_(long seed) {
		return new RandomSource(seed);
	}

	public static void seedAll(long seed) {
		seeds = new Random(seed);
	}

	/** nextInt(bound) */
	public int m_188503_(int bound) {
		return random.nextInt(bound);
	}

	/** nextInt */
	public int m_188502_() {
		return random.nextInt();
	}

	/** nextDouble */
	public double m_188500_() {
		return random.nextDouble();
	}

	/** nextFloat */
	public float m_188501_() {
		return random.nextFloat();
	}

	/** nextBoolean */
	public boolean m_188499_() {
		return random.nextBoolean();
	}

	/** nextGaussian */
	public double m_188583_() {
		return random.nextGaussian();
	}
}
