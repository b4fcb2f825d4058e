// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/** A block in one state; the stand-in's blocks have one state each. */
public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	/** getBlock */
	public Block m_60734_() {
		return block;
	}

	/** is */
	public boolean m_60713_(Block other) {
		return block == other;
	}

	/** isAir */
	public boolean m_60795_() {
		return block.isAir();
	}

	@Override
	public String toString() {
		return block.toString();
	}

	/** canOcclude: a solid block that hides what is behind it */
	public boolean m_60815_() {
		return !m_60795_() && block.hasCollision() && !(block instanceof LiquidBlock);
	}

	/** getCollisionShape: a full cube for blocks with collision, else empty */
	public VoxelShape m_60812_(LevelAccessor level, BlockPos pos) {
		return new VoxelShape(!block.hasCollision());
	}

	/** getDestroySpeed: 0 for air; the stand-in gives every other block stone's 1.5 */
	public float m_60800_(LevelAccessor level, BlockPos pos) {
		return m_60795_() ? 0.0F : 1.5F;
	}

	/** is: whether the block is in the tag, by the tag's id pattern (planks, wooden doors/slabs/stairs) */
	public boolean m_204336_(TagKey<Block> tag) {
		String id = String.valueOf(ForgeRegistries.BLOCKS.getKey(block));
		String wood = "(oak|spruce|birch|jungle|acacia|dark_oak|mangrove|crimson|warped)";
		return switch (tag.f_203868_().toString()) {
			case "minecraft:planks" -> id.matches("minecraft:" + wood + "_planks");
			case "minecraft:wooden_doors" -> id.matches("minecraft:" + wood + "_door");
			case "minecraft:wooden_slabs" -> id.matches("minecraft:" + wood + "_slab");
			case "minecraft:wooden_stairs" -> id.matches("minecraft:" + wood + "_stairs");
			default -> false;
		};
	}

	/** getValue: the stand-in's blocks have one state and no properties */
	public <T extends Comparable<T>> T m_61143_(Property<T> property) {
		throw new IllegalArgumentException("Cannot get property " + property.m_61708_() + " as it does not exist in " + this);
	}
}
