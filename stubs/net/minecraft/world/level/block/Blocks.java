// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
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
		for (String id : new String[] {"redstone_wire", "oak_planks"})
			register(id, BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
		// Blocks the mod's fill commands name: torches (the wall ones face a side) and what the griefing breaks.
		for (String id : new String[] {"glass_pane", "oak_leaves"})
			register(id, BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
		// In Minecraft the redstone torch also has a lit property; here neither torch has any
		// property, so asking such a state for lit throws.
		for (String id : new String[] {"torch", "redstone_torch"})
			register(id, BlockBehaviour.Properties.m_60939_(Material.STANDIN_AIR));
		// Only the facing property is added here; in Minecraft the redstone wall torch also has a
		// lit property, so getValue or setValue with lit throws in this stub.
		for (String id : new String[] {"wall_torch", "redstone_wall_torch"})
			register(id, new Block(BlockBehaviour.Properties.m_60939_(Material.STANDIN_AIR)) {
				@Override
				protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
					builder.m_61104_(HorizontalDirectionalBlock.f_54117_);
				}
			});
	}

	private static Block register(String id, BlockBehaviour.Properties properties) {
		return register(id, new Block(properties));
	}

	private static Block register(String id, Block block) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
		return block;
	}

	/** COBWEB */
	public static final Block f_50033_ = register("cobweb", BlockBehaviour.Properties.m_60939_(Material.STANDIN_AIR));
	/** WITHER_ROSE */
	public static final Block f_50070_ = register("wither_rose", BlockBehaviour.Properties.m_60939_(Material.STANDIN_AIR));
	/** CHEST */
	public static final Block f_50087_ = register("chest", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** POPPY */
	public static final Block f_50112_ = register("poppy", BlockBehaviour.Properties.m_60939_(Material.STANDIN_AIR));
	/** OAK_DOOR */
	public static final Block f_50154_ = register("oak_door", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** SPRUCE_DOOR */
	public static final Block f_50484_ = register("spruce_door", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** BIRCH_DOOR */
	public static final Block f_50485_ = register("birch_door", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** JUNGLE_DOOR */
	public static final Block f_50486_ = register("jungle_door", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** ACACIA_DOOR */
	public static final Block f_50487_ = register("acacia_door", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** DARK_OAK_DOOR */
	public static final Block f_50488_ = register("dark_oak_door", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** CRIMSON_DOOR */
	public static final Block f_50671_ = register("crimson_door", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** WARPED_DOOR */
	public static final Block f_50672_ = register("warped_door", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** MANGROVE_DOOR */
	public static final Block f_220853_ = register("mangrove_door", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));

	/** COARSE_DIRT */
	public static final Block f_50546_ = register("coarse_dirt", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	/** PODZOL */
	public static final Block f_50599_ = register("podzol", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	// Blocks the mod's files name by their fields only; the stand-in registers them under the field's number.
	public static final Block f_50010_ = register("standin_block_50010", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	public static final Block f_50026_ = register("standin_block_50026", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	public static final Block f_50079_ = register("standin_block_50079", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
	public static final Block f_50125_ = register("standin_block_50125", BlockBehaviour.Properties.m_60939_(Material.STANDIN_AIR));
	public static final Block f_220833_ = register("standin_block_220833", BlockBehaviour.Properties.m_60939_(Material.STANDIN_SOLID));
}
