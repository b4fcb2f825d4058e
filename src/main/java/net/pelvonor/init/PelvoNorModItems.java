/*
 * Registers the mod's items under the "the_obsessed" namespace and keeps a RegistryObject handle
 * for each one. Every entry is a supplier, so no item is built until Forge fires the item registry
 * event, and get() on a handle only works after that. Items for blocks go through the block
 * helper, which names the item after its PelvoNorModBlocks entry. On the client, clientLoad also
 * attaches a model property to the redstone pointer, computed from the entity holding it.
 */
package net.pelvonor.init;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.pelvonor.block.display.CursedPlushiePlacedDisplayItem;
import net.pelvonor.item.AncientTatteredRobesItem;
import net.pelvonor.item.BlackenedMushItem;
import net.pelvonor.item.CarapaceAmuletItem;
import net.pelvonor.item.CrushedAnimalRemainsItem;
import net.pelvonor.item.DebugSwordItem;
import net.pelvonor.item.DecayedAnimalHeartItem;
import net.pelvonor.item.DecayingLumpItem;
import net.pelvonor.item.DiseasedBallOfHairItem;
import net.pelvonor.item.DustySpiderEggItem;
import net.pelvonor.item.FemurFragmentItem;
import net.pelvonor.item.LennyPlushieItem;
import net.pelvonor.item.NecroticFangItem;
import net.pelvonor.item.Painting10Item;
import net.pelvonor.item.Painting1Item;
import net.pelvonor.item.Painting2Item;
import net.pelvonor.item.Painting3Item;
import net.pelvonor.item.Painting4Item;
import net.pelvonor.item.Painting5Item;
import net.pelvonor.item.Painting6Item;
import net.pelvonor.item.Painting7Item;
import net.pelvonor.item.Painting8Item;
import net.pelvonor.item.Painting9Item;
import net.pelvonor.item.PatreonArmourItem;
import net.pelvonor.item.RedstonePointerItem;
import net.pelvonor.item.RepellantItem;
import net.pelvonor.item.SilkWrappedInsectItem;
import net.pelvonor.item.WitheredMushroomItem;
import net.pelvonor.procedures.RedstonePointerPropertyValueProviderProcedure;

/**
 * The Dist.CLIENT filter only controls whether clientLoad is subscribed; the static registry
 * fields below are set up on every side when the class loads.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class PelvoNorModItems {
	// Nothing below is created unless this DeferredRegister is registered on the mod event bus.
	// Registering two entries under the same name makes DeferredRegister throw.
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "the_obsessed");
	// Method references such as DecayingLumpItem::new act as suppliers, so each item instance is
	// built during the registry event and not when this field is initialised.
	public static final RegistryObject<Item> DECAYING_LUMP = REGISTRY.register("decaying_lump", DecayingLumpItem::new);
	public static final RegistryObject<Item> BLACKENED_MUSH = REGISTRY.register("blackened_mush", BlackenedMushItem::new);
	public static final RegistryObject<Item> DISEASED_BALL_OF_HAIR = REGISTRY.register("diseased_ball_of_hair", DiseasedBallOfHairItem::new);
	public static final RegistryObject<Item> REPELLANT = REGISTRY.register("repellant", RepellantItem::new);
	public static final RegistryObject<Item> DEBUG_SWORD = REGISTRY.register("debug_sword", DebugSwordItem::new);
	public static final RegistryObject<Item> CRUSHED_ANIMAL_REMAINS = REGISTRY.register("crushed_animal_remains", CrushedAnimalRemainsItem::new);
	public static final RegistryObject<Item> WITHERED_MUSHROOM = REGISTRY.register("withered_mushroom", WitheredMushroomItem::new);
	public static final RegistryObject<Item> DUSTY_SPIDER_EGG = REGISTRY.register("dusty_spider_egg", DustySpiderEggItem::new);
	public static final RegistryObject<Item> NECROTIC_FANG = REGISTRY.register("necrotic_fang", NecroticFangItem::new);
	public static final RegistryObject<Item> SILK_WRAPPED_INSECT = REGISTRY.register("silk_wrapped_insect", SilkWrappedInsectItem::new);
	public static final RegistryObject<Item> CARAPACE_AMULET = REGISTRY.register("carapace_amulet", CarapaceAmuletItem::new);
	public static final RegistryObject<Item> FEMUR_FRAGMENT = REGISTRY.register("femur_fragment", FemurFragmentItem::new);
	public static final RegistryObject<Item> DECAYED_ANIMAL_HEART = REGISTRY.register("decayed_animal_heart", DecayedAnimalHeartItem::new);
	public static final RegistryObject<Item> ANCIENT_TATTERED_ROBES = REGISTRY.register("ancient_tattered_robes", AncientTatteredRobesItem::new);
	// An item built through block() has the same name as its block, so placing and picking the
	// block map to one shared id.
	public static final RegistryObject<Item> COBWEB_PASSABLE = block(PelvoNorModBlocks.COBWEB_PASSABLE, null);
	public static final RegistryObject<Item> TRAP_ROOF = block(PelvoNorModBlocks.TRAP_ROOF, null);
	public static final RegistryObject<Item> TRAP_ROOF_PASSABLE = block(PelvoNorModBlocks.TRAP_ROOF_PASSABLE, null);
	public static final RegistryObject<Item> PAINTING_2 = REGISTRY.register("painting_2", Painting2Item::new);
	public static final RegistryObject<Item> PAINTING_3 = REGISTRY.register("painting_3", Painting3Item::new);
	public static final RegistryObject<Item> PAINTING_4 = REGISTRY.register("painting_4", Painting4Item::new);
	public static final RegistryObject<Item> PAINTING_1 = REGISTRY.register("painting_1", Painting1Item::new);
	public static final RegistryObject<Item> PAINTING_5 = REGISTRY.register("painting_5", Painting5Item::new);
	public static final RegistryObject<Item> PAINTING_6 = REGISTRY.register("painting_6", Painting6Item::new);
	public static final RegistryObject<Item> PAINTING_7 = REGISTRY.register("painting_7", Painting7Item::new);
	public static final RegistryObject<Item> PAINTING_8 = REGISTRY.register("painting_8", Painting8Item::new);
	public static final RegistryObject<Item> PAINTING_9 = REGISTRY.register("painting_9", Painting9Item::new);
	public static final RegistryObject<Item> LENNY_PLUSHIE = REGISTRY.register("lenny_plushie", LennyPlushieItem::new);
	// ForgeSpawnEggItem receives the entity's RegistryObject, not the resolved type, so the entity
	// type is looked up later rather than at item construction. The two int arguments are the
	// egg's background and highlight colours.
	public static final RegistryObject<Item> OBSESSED_DISPLAY_SPAWN_EGG = REGISTRY.register("obsessed_display_spawn_egg", () -> new ForgeSpawnEggItem(PelvoNorModEntities.OBSESSED_DISPLAY, -15790321, -3355444, new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));
	// The four armour pieces are separate nested classes of PatreonArmourItem, and each is
	// registered under its own name.
	public static final RegistryObject<Item> PATREON_ARMOUR_HELMET = REGISTRY.register("patreon_armour_helmet", PatreonArmourItem.Helmet::new);
	public static final RegistryObject<Item> PATREON_ARMOUR_CHESTPLATE = REGISTRY.register("patreon_armour_chestplate", PatreonArmourItem.Chestplate::new);
	public static final RegistryObject<Item> PATREON_ARMOUR_LEGGINGS = REGISTRY.register("patreon_armour_leggings", PatreonArmourItem.Leggings::new);
	public static final RegistryObject<Item> PATREON_ARMOUR_BOOTS = REGISTRY.register("patreon_armour_boots", PatreonArmourItem.Boots::new);
	public static final RegistryObject<Item> REDSTONE_POINTER = REGISTRY.register("redstone_pointer", RedstonePointerItem::new);
	public static final RegistryObject<Item> PAINTING_10 = REGISTRY.register("painting_10", Painting10Item::new);
	public static final RegistryObject<Item> OBSESSED_BUILDING = block(PelvoNorModBlocks.OBSESSED_BUILDING, null);
	public static final RegistryObject<Item> COBWEB_STONE = block(PelvoNorModBlocks.COBWEB_STONE, null);
	public static final RegistryObject<Item> SCAFFOLD = block(PelvoNorModBlocks.SCAFFOLD, null);
	// Unlike block(), this entry builds a CursedPlushiePlacedDisplayItem instead of a plain
	// BlockItem, but it takes its name from the block's id in the same way. Its block is resolved
	// through get() inside the supplier, so the block must already be registered when this runs.
	public static final RegistryObject<Item> CURSED_PLUSHIE_PLACED = REGISTRY.register(PelvoNorModBlocks.CURSED_PLUSHIE_PLACED.getId().m_135815_(), () -> new CursedPlushiePlacedDisplayItem(PelvoNorModBlocks.CURSED_PLUSHIE_PLACED.get(), new Item.Properties().m_41491_(null)));
	// This block item and the next are the only ones from block() that get a non-null tab.
	public static final RegistryObject<Item> DISEASED_HAIR_BLOCK = block(PelvoNorModBlocks.DISEASED_HAIR_BLOCK, CreativeModeTab.f_40750_);
	public static final RegistryObject<Item> ANIMAL_CORPSE = block(PelvoNorModBlocks.ANIMAL_CORPSE, CreativeModeTab.f_40749_);

	// The name is read from block.getId() straight away, which works before registration because a
	// RegistryObject's id is fixed when it is created. block.get() stays inside the supplier
	// because the Block does not exist until its own registry event has run. For example,
	// COBWEB_PASSABLE's item is named from the string m_135815_ returns for
	// PelvoNorModBlocks.COBWEB_PASSABLE's id.
	private static RegistryObject<Item> block(RegistryObject<Block> block, CreativeModeTab tab) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties().m_41491_(tab)));
	}

	// FMLClientSetupEvent fires after the registries are filled, so REDSTONE_POINTER.get() below
	// already returns the registered item.
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Setup event handlers run in parallel, so enqueueWork moves the property registration
		// onto the main thread.
		event.enqueueWork(() -> {
			// The value depends only on the entity: the stack, level and seed arguments are
			// ignored, and the procedure's double result is cast to float. Item models must refer
			// to the property by this exact name, "the_obsessed:redstone_pointer_pointer_aim".
			ItemProperties.m_174570_(REDSTONE_POINTER.get(), new ResourceLocation("the_obsessed:redstone_pointer_pointer_aim"), (itemStackToRender, clientWorld, entity, itemEntityId) -> (float) RedstonePointerPropertyValueProviderProcedure.execute(entity));
		});
	}
}
