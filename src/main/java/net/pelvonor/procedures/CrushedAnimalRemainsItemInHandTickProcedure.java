/*
 * Handles a held-item tick for an entity. Holding LENNY_PLUSHIE in either checked slot grants a
 * server player every remaining criterion of "the_obsessed:cursed_plushie". An entity whose
 * idktarget flag is set gets "item_burn_check" reset to 60 and a mood readout message.
 */
package net.pelvonor.procedures;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.pelvonor.init.PelvoNorModItems;
import net.pelvonor.network.PelvoNorModVariables;

public class CrushedAnimalRemainsItemInHandTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Both the m_21205_() and m_21206_() stacks are checked, and non-living entities compare
		// the empty stack instead. The grant only follows for a ServerPlayer.
		if (((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41720_() == PelvoNorModItems.LENNY_PLUSHIE.get()
				|| (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_41720_() == PelvoNorModItems.LENNY_PLUSHIE.get())
				&& entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("the_obsessed:cursed_plushie"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			// Criteria are awarded one by one and only while the advancement is unfinished, so
			// later calls while holding the plushie add nothing.
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// Each capability read falls back to a new PlayerVariables when the capability is absent,
		// so the flag and mood then come from its defaults.
		if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
			// This is written on every call while idktarget holds, which keeps the value at 60 for
			// as long as the flag stays set.
			entity.getPersistentData().m_128347_("item_burn_check", 60);
			if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood >= 5) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_("Your stalker's mood level is at: " + Math.round((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new PelvoNorModVariables.PlayerVariables())).idkmood) + " (fully happy)"), true);
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood > 0) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_("Your stalker's mood level is at: "
							+ Math.round((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood) + " (happy)"),
							true);
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood > -1) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_("Your stalker's mood level is at: "
							+ Math.round((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood) + " (neutral)"),
							true);
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood >= -4) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_("Your stalker's mood level is at: \u00a7c"
							+ Math.round((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood) + " (unhappy)"),
							true);
			} else {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_("Your stalker's mood level is at: \u00a7c"
							+ Math.round((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood)
							+ " (very unhappy)"),
							true);
			}
		}
	}
}
