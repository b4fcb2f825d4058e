// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
	}

	public boolean hasCollision() {
		return properties.hasCollision;
	}

	/** getRenderShape */
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	/** getShape */
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));
	}

	/** getLightBlock */
	public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
		// Every block here blocks all light with 15; in Minecraft the value depends on the block,
		// and a block that lets skylight through, such as glass, gives 0.
		return 15;
	}

	/** rotate */
	public BlockState m_6843_(BlockState state, Rotation rotation) {
		return state;
	}

	/** mirror */
	public BlockState m_6943_(BlockState state, Mirror mirror) {
		return state;
	}

	/** getDrops */
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// Nothing ever drops in this stub, while Minecraft builds the drops from the block's loot
		// table.
		return List.of();
	}

	/** entityInside: an entity's box overlaps this block */
	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
	}

	/** tick: a scheduled tick came due */
	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	/** onPlace */
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
	}

	public interface StatePredicate {
		/** test */
		boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
	}

	public static class Properties {
		final Material material;
		boolean hasCollision = true;
		SoundType soundType;

		private Properties(Material material) {
			this.material = material;
			this.hasCollision = material.m_76334_();
		}

		/** of */
		public static Properties m_60939_(Material material) {
			return new Properties(material);
		}

		/** noCollission */
		public Properties m_60910_() {
			hasCollision = false;
			return this;
		}

		/** sound */
		public Properties m_60918_(SoundType sound) {
			soundType = sound;
			return this;
		}

		/** strength */
		public Properties m_60913_(float destroyTime, float explosionResistance) {
			// Both values are ignored here; Minecraft stores them as the block's destroy time and
			// explosion resistance.
			return this;
		}

		/** speedFactor */
		public Properties m_60956_(float factor) {
			return this;
		}

		/** noOcclusion */
		public Properties m_60955_() {
			return this;
		}

		/** hasPostProcess */
		public Properties m_60982_(StatePredicate predicate) {
			return this;
		}

		/** emissiveRendering */
		public Properties m_60991_(StatePredicate predicate) {
			return this;
		}

		/** isRedstoneConductor */
		public Properties m_60924_(StatePredicate predicate) {
			return this;
		}
	}
}
