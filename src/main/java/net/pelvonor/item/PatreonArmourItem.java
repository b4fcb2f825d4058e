/*
 * Gives four armour items one shared set of material values, defined by an anonymous ArmorMaterial
 * that each constructor builds afresh. Each nested class fixes its equipment slot and creative
 * tab. Each one's onArmorTick forwards the world, the wearer's three position values, the wearer
 * and the worn stack to that piece's own procedure class, so all per-piece behaviour lives in
 * those procedures.
 */
package net.pelvonor.item;

import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.pelvonor.procedures.PatreonArmourHelmetTickEventProcedure;
import net.pelvonor.procedures.PatreonArmourChestplateProcedure;
import net.pelvonor.procedures.PatreonArmourLeggingsProcedure;
import net.pelvonor.procedures.PatreonArmourBootsProcedure;

/** Patron armour: each piece runs its procedure while worn, which lets only patrons keep it on. */
public abstract class PatreonArmourItem extends ArmorItem {
	public PatreonArmourItem(EquipmentSlot slot, Item.Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_7366_(EquipmentSlot slot) {
				// Both tables are indexed by slot.m_20749_(); index 1, for example, gives 15 × 15
				// = 225 durability here and 5 defence below. An index outside 0 to 3 would throw
				// ArrayIndexOutOfBoundsException, so only the armour slots passed by the four
				// nested classes fit.
				return new int[] {13, 15, 16, 11}[slot.m_20749_()] * 15;
			}

			@Override
			public int m_7365_(EquipmentSlot slot) {
				return new int[] {2, 5, 6, 2}[slot.m_20749_()];
			}

			@Override
			public int m_6646_() {
				return 9;
			}

			@Override
			public SoundEvent m_7344_() {
				// The equip sound is looked up by name in Forge's sound registry on each call
				// rather than held in a field.
				return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_iron"));
			}

			@Override
			public Ingredient m_6230_() {
				// The ingredient is empty, so no item counts as repair material for this armour.
				return Ingredient.m_151265_();
			}

			@Override
			public String m_6082_() {
				return "patreon_armour";
			}

			@Override
			public float m_6651_() {
				// Toughness and knockback resistance are both zero, so the pieces add only their
				// per-slot defence.
				return 0f;
			}

			@Override
			public float m_6649_() {
				return 0f;
			}
		}, slot, properties);
	}

	public static class Helmet extends PatreonArmourItem {
		public Helmet() {
			super(EquipmentSlot.HEAD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_));
		}

		@Override
		public void onArmorTick(ItemStack itemstack, Level world, Player entity) {
			PatreonArmourHelmetTickEventProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		}
	}

	public static class Chestplate extends PatreonArmourItem {
		public Chestplate() {
			super(EquipmentSlot.CHEST, new Item.Properties().m_41491_(CreativeModeTab.f_40757_));
		}

		@Override
		public void onArmorTick(ItemStack itemstack, Level world, Player entity) {
			PatreonArmourChestplateProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		}
	}

	public static class Leggings extends PatreonArmourItem {
		public Leggings() {
			super(EquipmentSlot.LEGS, new Item.Properties().m_41491_(CreativeModeTab.f_40757_));
		}

		@Override
		public void onArmorTick(ItemStack itemstack, Level world, Player entity) {
			PatreonArmourLeggingsProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		}
	}

	public static class Boots extends PatreonArmourItem {
		public Boots() {
			super(EquipmentSlot.FEET, new Item.Properties().m_41491_(CreativeModeTab.f_40757_));
		}

		@Override
		public void onArmorTick(ItemStack itemstack, Level world, Player entity) {
			PatreonArmourBootsProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		}
	}
}
