// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks that the mod's files and the flat terrain name. */
public class Blocks {
	/** AIR */
	public static final Block f_50016_ = register("air", BlockBehaviour.Properties.m_60926_().m_60910_());
	/** STONE */
	public static final Block f_50069_ = register("stone", BlockBehaviour.Properties.m_60926_());
	/** GRASS_BLOCK */
	public static final Block f_50440_ = register("grass_block", BlockBehaviour.Properties.m_60926_());
	/** DIRT */
	public static final Block f_50493_ = register("dirt", BlockBehaviour.Properties.m_60926_());

	/** WATER */
	public static final Block f_49990_ = register("water", new LiquidBlock(BlockBehaviour.Properties.m_60926_().m_60910_()));
	/** LAVA */
	public static final Block f_49991_ = register("lava", new LiquidBlock(BlockBehaviour.Properties.m_60926_().m_60910_()));

	static {
		// Blocks the mod's files name by id only.
		for (String id : new String[] {"cobweb", "redstone_wire", "oak_planks"})
			register(id, BlockBehaviour.Properties.m_60926_());
	}

	private static Block register(String id, BlockBehaviour.Properties properties) {
		return register(id, new Block(properties));
	}

	private static Block register(String id, Block block) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
		return block;
	}
}
