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

	public static void seedAll(long seed) {
		seeds = new Random(seed);
	}

	/** nextInt(bound) */
	public int m_188503_(int bound) {
		return random.nextInt(bound);
	}

	/** nextDouble */
	public double m_188500_() {
		return random.nextDouble();
	}

	/** nextFloat */
	public float m_188501_() {
		return random.nextFloat();
	}

	/** nextGaussian */
	public double m_188583_() {
		return random.nextGaussian();
	}
}
