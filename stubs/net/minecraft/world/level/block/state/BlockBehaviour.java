// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
	}

	public boolean hasCollision() {
		return properties.hasCollision;
	}

	public static class Properties {
		boolean hasCollision = true;

		/** of */
		public static Properties m_60926_() {
			return new Properties();
		}

		/** noCollission */
		public Properties m_60910_() {
			hasCollision = false;
			return this;
		}
	}
}
