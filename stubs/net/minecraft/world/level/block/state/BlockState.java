// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;

/** A block with a value for each of its properties. */
public class BlockState {
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		this.block = block;
		this.values = Map.copyOf(values);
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

	/** getValue */
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T m_61143_(Property<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null)
			throw new IllegalArgumentException("Cannot get property " + property.m_61708_() + " as it does not exist in " + block);
		return (T) value;
	}

	/** setValue */
	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot set property " + property.m_61708_() + " as it does not exist in " + block);
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		// Any value is stored; Minecraft throws for one outside the property's allowed values.
		changed.put(property, value);
		// A new object each time, so compare states with equals; Minecraft hands back shared
		// instances.
		return new BlockState(block, changed);
	}

	/** rotate */
	public BlockState m_60717_(Rotation rotation) {
		// Only the horizontal facing turns; Minecraft asks the block's own rotate.
		return values.containsKey(HorizontalDirectionalBlock.f_54117_)
				? m_61124_(HorizontalDirectionalBlock.f_54117_, rotation.m_55954_((Direction) m_61143_(HorizontalDirectionalBlock.f_54117_)))
				: this;
	}

	/** canOcclude: a solid block that hides what is behind it */
	public boolean m_60815_() {
		return !m_60795_() && block.hasCollision() && !(block instanceof LiquidBlock);
	}

	/** getCollisionShape: a full cube for blocks with collision, else empty */
	public VoxelShape m_60812_(LevelAccessor level, BlockPos pos) {
		return block.hasCollision() ? new VoxelShape(new AABB(0, 0, 0, 1, 1, 1)) : new VoxelShape(null);
	}

	/** getDestroySpeed: 0 for air; the stand-in gives every other block stone's 1.5 */
	public float m_60800_(LevelAccessor level, BlockPos pos) {
		return m_60795_() ? 0.0F : 1.5F;
	}

	/** is: whether the block is in the tag, by the tag's id pattern (see BlockTags) */
	public boolean m_204336_(TagKey<Block> tag) {
		String pattern = BlockTags.PATTERNS.get(tag.f_203868_().toString());
		return pattern != null && String.valueOf(ForgeRegistries.BLOCKS.getKey(block)).matches(pattern);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockState s && s.block == block && s.values.equals(values);
	}

	@Override
	public int hashCode() {
		return Objects.hash(block, values);
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public String toString() {
		if (values.isEmpty())
			return block.toString();
		StringBuilder sb = new StringBuilder(block.toString()).append('[');
		values.entrySet().stream().sorted(Map.Entry.comparingByKey((a, b) -> a.m_61708_().compareTo(b.m_61708_())))
				.forEach(e -> sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(e.getKey().m_61708_()).append('=')
						.append(((Property) e.getKey()).valueName(e.getValue())));
		return sb.append(']').toString();
	}
}
