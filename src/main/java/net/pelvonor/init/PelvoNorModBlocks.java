/*
 * Declares the mod's blocks in a deferred register under the the_obsessed namespace and, on the
 * client only, hands the block and item colour events to static hooks on three block classes. Each
 * supplier makes one new block when the register fires. PelvoNorModBlockEntities binds its types
 * to several of these fields by reference, so a renamed or removed field here must be changed
 * there too.
 */
package net.pelvonor.init;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.pelvonor.block.AnimalCorpseBlock;
import net.pelvonor.block.CobwebPassableBlock;
import net.pelvonor.block.CobwebStoneBlock;
import net.pelvonor.block.CursedPlushiePlacedBlock;
import net.pelvonor.block.DiseasedHairBlockBlock;
import net.pelvonor.block.ObsessedBuildingBlock;
import net.pelvonor.block.ScaffoldBlock;
import net.pelvonor.block.TrapRoofBlock;
import net.pelvonor.block.TrapRoofPassableBlock;

public class PelvoNorModBlocks
{
	/**
	 * Nothing here exists until this register is attached to the mod event bus and the block
	 * registry event fires; calling get() on any field before then fails.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "the_obsessed");
	
	public static final RegistryObject<Block> COBWEB_PASSABLE = REGISTRY.register(
			"cobweb_passable", () -> new CobwebPassableBlock()
	);
	
	public static final RegistryObject<Block> TRAP_ROOF = REGISTRY.register(
			"trap_roof", () -> new TrapRoofBlock()
	);
	
	public static final RegistryObject<Block> TRAP_ROOF_PASSABLE = REGISTRY.register(
			"trap_roof_passable", () -> new TrapRoofPassableBlock()
	);
	
	public static final RegistryObject<Block> OBSESSED_BUILDING = REGISTRY.register("obsessed_building", 
			() -> new ObsessedBuildingBlock()
	);
	
	public static final RegistryObject<Block> COBWEB_STONE = REGISTRY.register("cobweb_stone", 
			() -> new CobwebStoneBlock()
	);
	
	
	public static final RegistryObject<Block> SCAFFOLD = REGISTRY.register("scaffold", 
			() -> new ScaffoldBlock()
	);
	
	public static final RegistryObject<Block> CURSED_PLUSHIE_PLACED = REGISTRY.register(
			"cursed_plushie_placed", () -> new CursedPlushiePlacedBlock()
	);
	
	/**
	 * These last two blocks have no block entity type bound to them in PelvoNorModBlockEntities.
	 */
	public static final RegistryObject<Block> DISEASED_HAIR_BLOCK = REGISTRY.register("diseased_hair_block", () -> new DiseasedHairBlockBlock());
	public static final RegistryObject<Block> ANIMAL_CORPSE = REGISTRY.register("animal_corpse", () -> new AnimalCorpseBlock());
	
	// client-side registration of block and item colour handlers
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ClientSideHandler
	{
		/**
		 * Only TrapRoof, TrapRoofPassable and Scaffold get block colour handlers; no other block
		 * here gets one, and the subscriber's Dist.CLIENT limit keeps these calls off a dedicated
		 * server.
		 */
		@SubscribeEvent
		public static void blockColorLoad(RegisterColorHandlersEvent.Block event)
		{
			TrapRoofBlock.blockColorLoad(event);
			TrapRoofPassableBlock.blockColorLoad(event);
			ScaffoldBlock.blockColorLoad(event);
		}
		
		/**
		 * Lists the same three classes as the block method; a newly tinted block needs a call in
		 * both methods to be coloured both as a block and as an item.
		 */
		@SubscribeEvent
		public static void itemColorLoad(RegisterColorHandlersEvent.Item event)
		{
			TrapRoofBlock.itemColorLoad(event);
			TrapRoofPassableBlock.itemColorLoad(event);
			ScaffoldBlock.itemColorLoad(event);
		}
	}
}
