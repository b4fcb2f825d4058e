// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public class BlockEntity extends CapabilityProvider<BlockEntity> {
	private final BlockEntityType<?> type;
	private final BlockPos pos;
	private BlockState state;
	private CompoundTag persistentData;
	/** level */
	@Nullable
	protected Level f_58857_;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		this.pos = pos;
		this.state = state;
		gatherCapabilities();
	}

	/** getType */
	public BlockEntityType<?> m_58903_() {
		return type;
	}

	/** getBlockPos */
	public BlockPos m_58899_() {
		return pos;
	}

	/** getBlockState */
	public BlockState m_58900_() {
		return state;
	}

	/** getLevel */
	@Nullable
	public Level m_58904_() {
		return f_58857_;
	}

	/** setLevel */
	public void m_142339_(Level level) {
		f_58857_ = level;
	}

	/** Forge: data that code keeps on the block entity */
	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	/** saveAdditional */
	protected void m_183515_(CompoundTag tag) {
	}

	/** load */
	public void m_142466_(CompoundTag tag) {
	}
}
