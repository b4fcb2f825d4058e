// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Console;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/** A flat level: stone up to y 59, dirt 60..62, grass at 63, air above, under what code has set. */
public abstract class Level implements LevelAccessor, BlockAndTintGetter {
	/** OVERWORLD */
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("overworld"));
	/** NETHER */
	public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_nether"));
	/** END */
	public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_end"));
	/** random */
	public final RandomSource f_46441_;
	protected final LevelStore store;
	private final ResourceKey<Level> dimension;
	private final boolean clientSide;

	protected Level(LevelStore store, ResourceKey<Level> dimension, boolean clientSide) {
		this.store = store;
		this.dimension = dimension;
		this.clientSide = clientSide;
		this.f_46441_ = store.random;
	}

	/** dimension */
	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	@Override
	public boolean m_5776_() {
		return clientSide;
	}

	@Override
	public RandomSource m_213780_() {
		return f_46441_;
	}

	@Override
	public long m_8044_() {
		return store.time;
	}

	/** getGameTime */
	public long m_46467_() {
		return store.time;
	}

	public static BlockState terrain(int y) {
		return (y <= 59 ? Blocks.f_50069_ : y <= 62 ? Blocks.f_50493_ : y == 63 ? Blocks.f_50440_ : Blocks.f_50016_).m_49966_();
	}

	/** hasChunkAt: the stand-in's flat terrain is there everywhere, so every position is loaded */
	public boolean m_46805_(BlockPos pos) {
		return true;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState set = store.blocks.get(pos);
		return set != null ? set : terrain(pos.m_123342_());
	}

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		// Unlike Minecraft, the flags are ignored, neighbours get no updates, the old block gets
		// no removal call, and setting an unchanged state returns true where Minecraft returns
		// false.
		BlockPos key = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
		BlockState old = m_8055_(key);
		store.blocks.put(key, state);
		if (old.equals(state))
			return true;
		if (old.m_60734_() != state.m_60734_()) {
			store.blockEntities.remove(key);
			if (state.m_60734_() instanceof EntityBlock entityBlock) {
				BlockEntity blockEntity = entityBlock.m_142194_(key, state);
				if (blockEntity != null) {
					blockEntity.m_142339_(this);
					store.blockEntities.put(key, blockEntity);
				}
			}
		}
		onBlockSet(key, old, state);
		if (old.m_60734_() != state.m_60734_())
			state.m_60734_().m_6807_(state, this, key, old, false);
		return true;
	}

	@Override
	public BlockEntity m_7702_(BlockPos pos) {
		return store.blockEntities.get(pos);
	}

	@Override
	public void m_186460_(BlockPos pos, Block block, int delay) {
		store.scheduledTicks.add(new LevelStore.ScheduledTick(pos, block, store.time + delay));
	}

	protected void onBlockSet(BlockPos pos, BlockState old, BlockState state) {
	}

	/** The highest y whose block is not air in that column. */
	public int topBlockY(int x, int z) {
		int top = 63;
		for (var e : store.blocks.entrySet()) {
			BlockPos p = e.getKey();
			if (p.m_123341_() == x && p.m_123343_() == z && p.m_123342_() > top && !e.getValue().m_60795_())
				top = p.m_123342_();
		}
		while (top > -64 && m_8055_(new BlockPos(x, top, z)).m_60795_())
			top--;
		return top;
	}

	@Override
	public boolean m_46861_(BlockPos pos) {
		return pos.m_123342_() > topBlockY(pos.m_123341_(), pos.m_123343_());
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : store.entities)
			if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(area) && filter.test(type.cast(e)))
				found.add(type.cast(e));
		return found;
	}

	@Override
	public List<? extends Player> m_6907_() {
		List<Player> players = new ArrayList<>();
		for (Entity e : store.entities)
			if (e instanceof Player p && !p.m_213877_())
				players.add(p);
		return players;
	}

	@Override
	public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
	}

	/** clip: walks the ray in small steps to the first block it meets */
	public BlockHitResult m_45547_(ClipContext context) {
		// Minecraft walks the ray exactly from block to block against block shapes; this samples
		// every 1/20 block instead, so a 3-block ray checks 61 points, can step past thin corners,
		// and reports the sample point rather than the face hit.
		Vec3 from = context.from(), to = context.to();
		double length = from.m_82554_(to);
		int steps = Math.max(1, (int) Math.ceil(length * 20));
		for (int i = 0; i <= steps; i++) {
			Vec3 at = from.m_82549_(to.m_82546_(from).m_82490_((double) i / steps));
			BlockPos pos = new BlockPos(at.f_82479_, at.f_82480_, at.f_82481_);
			if (context.stopsAt(m_8055_(pos)))
				return new BlockHitResult(at, pos, HitResult.Type.BLOCK);
		}
		return new BlockHitResult(to, new BlockPos(to.f_82479_, to.f_82480_, to.f_82481_), HitResult.Type.MISS);
	}

	/** Every entity in the level, in the order they joined. */
	public List<Entity> entities() {
		return List.copyOf(store.entities);
	}

	private final GameRules gameRules = new GameRules();

	@Override
	public LevelData m_6106_() {
		return new LevelData() {
			@Override
			public int m_6789_() {
				return 0;
			}

			@Override
			public int m_6527_() {
				return 64;
			}

			@Override
			public int m_6526_() {
				return 0;
			}

			@Override
			public long m_6793_() {
				return store.time;
			}

			@Override
			public GameRules m_5470_() {
				return gameRules;
			}
		};
	}

	@Override
	public boolean m_46961_(BlockPos pos, boolean dropBlock) {
		// Unlike Minecraft, dropBlock is ignored, so no items drop, no break particles or sound
		// play, and a waterlogged block leaves air rather than its fluid.
		if (m_8055_(pos).m_60795_())
			return false;
		return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	/** Sky light is 15 above the highest non-air block of the column and 0 under it; block light is 0. */
	@Override
	public int m_45517_(LightLayer layer, BlockPos pos) {
		return layer == LightLayer.SKY && m_46861_(pos) ? 15 : 0;
	}

	@Override
	public DifficultyInstance m_6436_(BlockPos pos) {
		// Always normal, where Minecraft scales it by the world's difficulty, game time, the
		// area's inhabited time and moon brightness.
		return new DifficultyInstance(Difficulty.NORMAL);
	}

	/** hasChunkAt: every position of the flat world is loaded */
	public boolean m_46749_(BlockPos pos) {
		return true;
	}

	/** playSound: heard by the players near the position */
	public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Only prints the sound; volume, pitch, source and the excluded player are ignored, and no
		// packet goes to nearby players as in Minecraft.
		Console.print("[sound] " + ForgeRegistries.SOUND_EVENTS.getKey(sound) + " at " + Console.pos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
	}

	/** playLocalSound: a client plays it for its own player only */
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		Console.print("[sound] " + ForgeRegistries.SOUND_EVENTS.getKey(sound) + " at " + Console.pos(x, y, z));
	}

	/** sendBlockUpdated: the one client sees the same blocks, so there is nothing to send */
	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}
}
