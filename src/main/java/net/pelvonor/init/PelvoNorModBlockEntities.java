/*
 * Registers the mod's block entity types in a deferred register under the the_obsessed namespace,
 * each built from a constructor reference and one block taken from PelvoNorModBlocks. Six go
 * through the private helper and come out wildcard-typed. The plushie one is registered directly
 * so it keeps its concrete type, which the renderer registration relies on.
 */
package net.pelvonor.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.pelvonor.block.entity.CobwebPassableBlockEntity;
import net.pelvonor.block.entity.CobwebStoneBlockEntity;
import net.pelvonor.block.entity.CursedPlushiePlacedTileEntity;
import net.pelvonor.block.entity.ObsessedBuildingBlockEntity;
import net.pelvonor.block.entity.ScaffoldBlockEntity;
import net.pelvonor.block.entity.TrapRoofBlockEntity;
import net.pelvonor.block.entity.TrapRoofPassableBlockEntity;

/**
 * Holds the block entity types. Each one is bound to a block from PelvoNorModBlocks, so that
 * register must be added to the mod event bus as well.
 */
public class PelvoNorModBlockEntities
{
	/**
	 * Uses the same namespace as the block register, so ids here read the_obsessed:cobweb_passable
	 * and so on; each name must be unique within this register.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "the_obsessed");
	
	/**
	 * Each entry's registry name matches the name of the block it is bound to in
	 * PelvoNorModBlocks, so the pair is easy to find in both registers.
	 */
	public static final RegistryObject<BlockEntityType<?>> COBWEB_PASSABLE = register("cobweb_passable", PelvoNorModBlocks.COBWEB_PASSABLE, CobwebPassableBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> TRAP_ROOF = register("trap_roof", PelvoNorModBlocks.TRAP_ROOF, TrapRoofBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> TRAP_ROOF_PASSABLE = register("trap_roof_passable", PelvoNorModBlocks.TRAP_ROOF_PASSABLE, TrapRoofPassableBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> OBSESSED_BUILDING = register("obsessed_building", PelvoNorModBlocks.OBSESSED_BUILDING, ObsessedBuildingBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> COBWEB_STONE = register("cobweb_stone", PelvoNorModBlocks.COBWEB_STONE, CobwebStoneBlockEntity::new);
	public static final RegistryObject<BlockEntityType<?>> SCAFFOLD = register("scaffold", PelvoNorModBlocks.SCAFFOLD, ScaffoldBlockEntity::new);
	
	// bound to the placed plushie block, not to its item
	public static final RegistryObject<BlockEntityType<CursedPlushiePlacedTileEntity>> CURSED_PLUSHIE_PLACED = REGISTRY.register(
			"cursed_plushie_placed", () -> BlockEntityType.Builder.m_155273_(CursedPlushiePlacedTileEntity::new, PelvoNorModBlocks.CURSED_PLUSHIE_PLACED.get()).m_58966_(null)
	);
	
	// register block entity convenience
	private static RegistryObject<BlockEntityType<?>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<?> supplier)
	{
		// block.get() sits inside the supplier so it runs only when this register creates its
		// entries, not at class load, when the block does not exist yet and the call would fail;
		// each call binds exactly one block to the type.
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
	}
}
