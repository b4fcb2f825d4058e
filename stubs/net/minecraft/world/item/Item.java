// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
	private final Properties properties;

	public Item(Properties properties) {
		this.properties = properties;
	}

	@Override
	public Item m_5456_() {
		return this;
	}

	/** getUseDuration: eating takes 32 ticks, or less for fast food */
	public int m_8105_(ItemStack stack) {
		return properties.food == null ? 0 : properties.food.m_38746_() ? 16 : 32;
	}

	/** finishUsingItem: food is eaten, one from the stack */
	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
		// Only shrinks; Minecraft's eat also feeds the entity.
		if (properties.food != null)
			stack.m_41774_(1);
		return stack;
	}

	/** inventoryTick */
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
	}

	/** appendHoverText */
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
	}

	/** use: food starts being eaten; any other item does nothing unless it says otherwise */
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// Hunger ignored; Minecraft fails when the player cannot eat.
		return properties.food != null ? ItemUtils.m_150959_(level, player, hand) : new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
	}

	/** useOn */
	public InteractionResult m_6225_(UseOnContext context) {
		return InteractionResult.PASS;
	}

	/** Forge: ticks while worn in an armour slot */
	public void onArmorTick(ItemStack stack, Level level, Player player) {
	}

	/** isFoil */
	public boolean m_5812_(ItemStack stack) {
		// Always false; Minecraft shows foil on enchanted stacks.
		return false;
	}

	@Override
	public String toString() {
		// Full id here; Minecraft prints only the path.
		return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
	}

	public static class Properties {
		int maxStackSize = 64;
		boolean fireResistant;
		Rarity rarity = Rarity.COMMON;
		@Nullable
		FoodProperties food;
		@Nullable
		CreativeModeTab tab;

		/** tab */
		public Properties m_41491_(CreativeModeTab tab) {
			this.tab = tab;
			return this;
		}

		/** stacksTo */
		public Properties m_41487_(int size) {
			maxStackSize = size;
			return this;
		}

		/** fireResistant */
		public Properties m_41486_() {
			fireResistant = true;
			return this;
		}

		/** rarity */
		public Properties m_41497_(Rarity rarity) {
			this.rarity = rarity;
			return this;
		}

		/** food */
		public Properties m_41489_(FoodProperties food) {
			this.food = food;
			maxStackSize = Math.min(maxStackSize, 64);
			return this;
		}
	}

	private IClientItemExtensions clientExtensions;

	/** Forge: the item hands its client extensions over (Forge asks once on the client; the stand-in on first use). */
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
	}

	/** getRenderPropertiesInternal */
	public IClientItemExtensions clientExtensions() {
		if (clientExtensions == null) {
			clientExtensions = IClientItemExtensions.DEFAULT;
			initializeClient(e -> clientExtensions = e);
		}
		return clientExtensions;
	}
}
