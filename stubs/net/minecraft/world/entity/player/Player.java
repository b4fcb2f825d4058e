// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Console;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Messages for the player are printed to the console here, unlike Minecraft, which shows them in
 * the game's chat or above the hotbar.
 */
public abstract class Player extends LivingEntity {
	private final String name;
	private final Inventory inventory = new Inventory(this);
	private final ItemCooldowns cooldowns = new ItemCooldowns();

	protected Player(Level level, String name) {
		super(EntityType.f_20532_, level);
		this.name = name;
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(name);
	}

	/** getGameProfile */
	public GameProfile m_36316_() {
		return new GameProfile(m_20148_(), name);
	}

	/** isCreative */
	public boolean m_7500_() {
		// Always false here, unlike Minecraft, where it depends on the player's game mode.
		return false;
	}

	/** isSpectator */
	public boolean m_5833_() {
		return false;
	}

	/** closeContainer */
	public void m_6915_() {
		Minecraft.m_91087_().m_91152_(null);
	}

	/** getInventory */
	public Inventory m_150109_() {
		return inventory;
	}

	/** getCooldowns */
	public ItemCooldowns m_36335_() {
		return cooldowns;
	}

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return switch (slot.m_20743_()) {
			case HAND -> slot == EquipmentSlot.MAINHAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
			case ARMOR -> inventory.f_35975_.get(slot.m_20749_());
		};
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		switch (slot.m_20743_()) {
			case HAND -> {
				if (slot == EquipmentSlot.MAINHAND)
					inventory.f_35974_.set(inventory.f_35977_, stack);
				else
					inventory.f_35976_.set(0, stack);
			}
			case ARMOR -> inventory.f_35975_.set(slot.m_20749_(), stack);
		}
	}

	/** tick: then each stack in the inventory ticks, and worn armour ticks as armour */
	@Override
	public void m_8119_() {
		super.m_8119_();
		cooldowns.m_41518_();
		for (int i = 0; i < inventory.f_35974_.size(); i++) {
			ItemStack stack = inventory.f_35974_.get(i);
			if (!stack.isEmpty())
				stack.m_41720_().m_6883_(stack, f_19853_, this, i, i == inventory.f_35977_);
		}
		for (int i = 0; i < inventory.f_35975_.size(); i++) {
			ItemStack stack = inventory.f_35975_.get(i);
			if (!stack.isEmpty()) {
				stack.m_41720_().m_6883_(stack, f_19853_, this, i, false);
				stack.m_41720_().onArmorTick(stack, f_19853_, this);
			}
		}
		ItemStack offhand = inventory.f_35976_.get(0);
		if (!offhand.isEmpty())
			offhand.m_41720_().m_6883_(offhand, f_19853_, this, 0, false);
	}

	/** The single-player owner may run every command. */
	@Override
	protected int m_8088_() {
		// Fixed at 4 here, unlike Minecraft, where a player's permission level comes from the
		// server's operator list.
		return 4;
	}

	@Override
	public void m_213846_(Component message) {
		m_5661_(message, false);
	}

	@Override
	public boolean m_6999_() {
		return true;
	}

	@Override
	public boolean m_7028_() {
		return true;
	}

	/** displayClientMessage: shown to the person playing, in chat or above the hotbar */
	public void m_5661_(Component message, boolean actionBar) {
		Console.print((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
	}

	private final Abilities abilities = new Abilities();

	/** getAbilities */
	public Abilities m_150110_() {
		return abilities;
	}
}
