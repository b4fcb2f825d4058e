// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks that the mod's files and the flat terrain name. */
public class Blocks {
	/** AIR */
	public static final Block f_50016_ = register("air", BlockBehaviour.Properties.m_60939_(Material.STANDIN_AIR));
	/** STONE */
	public static final Block f_50069_ = register("stone", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** GRASS_BLOCK */
	public static final Block f_50440_ = register("grass_block", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** DIRT */
	public static final Block f_50493_ = register("dirt", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));

	/** GLASS */
	public static final Block f_50058_ = register("glass", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** WATER */
	public static final Block f_49990_ = register("water", new LiquidBlock(BlockBehaviour.Properties.m_60939_(Material.STANDIN_AIR)));
	/** LAVA */
	public static final Block f_49991_ = register("lava", new LiquidBlock(BlockBehaviour.Properties.m_60939_(Material.STANDIN_AIR)));

	static {
		// Blocks the mod's files name by id only.
		for (String id : new String[] {"cobweb", "redstone_wire", "oak_planks"})
			register(id, BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	}

	private static Block register(String id, BlockBehaviour.Properties properties) {
		return register(id, new Block(properties));
	}

	private static Block register(String id, Block block) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
		return block;
	}
}
