// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.core;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST;

	/** getAxis */
	public Axis m_122434_() {
		return switch (this) {
			case DOWN, UP -> Axis.Y;
			case NORTH, SOUTH -> Axis.Z;
			default -> Axis.X;
		};
	}

	/** getOpposite */
	public Direction m_122424_() {
		return switch (this) {
			case DOWN -> UP;
			case UP -> DOWN;
			case NORTH -> SOUTH;
			case SOUTH -> NORTH;
			case WEST -> EAST;
			case EAST -> WEST;
		};
	}

	/** getClockWise (seen from above) */
	public Direction m_122427_() {
		return switch (this) {
			case NORTH -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			// UP and DOWN return themselves; the game throws.
			default -> this;
		};
	}

	/** getCounterClockWise */
	public Direction m_122428_() {
		return m_122427_().m_122424_();
	}

	public enum Axis {
		X, Y, Z
	}
}
