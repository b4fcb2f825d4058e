// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends BlockGetter {
	/** isClientSide */
	boolean m_5776_();

	/** getEntitiesOfClass */
	<T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter);

	/** setBlock */
	boolean m_7731_(BlockPos pos, BlockState state, int flags);

	/** isEmptyBlock */
	default boolean m_46859_(BlockPos pos) {
		return m_8055_(pos).m_60795_();
	}

	/** scheduleTick: the block's tick runs after that many ticks */
	void m_186460_(BlockPos pos, Block block, int delay);

	/** canSeeSky */
	boolean m_46861_(BlockPos pos);

	/** addFreshEntity */
	boolean m_7967_(Entity entity);

	/** getServer */
	@Nullable
	MinecraftServer m_7654_();

	/** getRandom */
	RandomSource m_213780_();

	/** players */
	List<? extends Player> m_6907_();

	/** addParticle: only the client shows particles */
	void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);

	/** getDayTime */
	long m_8044_();

	/** getLevelData */
	LevelData m_6106_();


	/** destroyBlock: the block turns to air (the stand-in drops nothing) */
	boolean m_46961_(BlockPos pos, boolean dropBlock);

	/** getBrightness */
	int m_45517_(LightLayer layer, BlockPos pos);

	/** getCurrentDifficultyAt */
	DifficultyInstance m_6436_(BlockPos pos);

	/** getMaxLocalRawBrightness */
	default int m_46803_(BlockPos pos) {
		return Math.max(m_45517_(LightLayer.SKY, pos), m_45517_(LightLayer.BLOCK, pos));
	}
}
