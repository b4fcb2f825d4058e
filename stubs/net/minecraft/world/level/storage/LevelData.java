// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.GameRules;

/** A level's saved data: its spawn point, time and game rules. */
public interface LevelData {
	/** getXSpawn */
	int m_6789_();

	/** getYSpawn */
	int m_6527_();

	/** getZSpawn */
	int m_6526_();

	/** getGameTime */
	long m_6793_();

	/** getGameRules */
	GameRules m_5470_();
}
