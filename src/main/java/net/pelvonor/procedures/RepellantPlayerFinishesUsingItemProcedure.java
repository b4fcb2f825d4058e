/*
 * Applies two timed effects to the entity. If its idktarget flag is set, it then clears the flag,
 * awards the supreme_repulsion advancement, records the reason and tells the player. Finally it
 * sets the world-wide time_without_finding_single_target to 10.
 */
package net.pelvonor.procedures;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.pelvonor.network.PelvoNorModVariables;

public class RepellantPlayerFinishesUsingItemProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The effects last 100 with amplifiers 3 and 1, and each is added only where m_5776_ is
		// false on the entity's f_19853_.
		if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 3));
		if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1));
		// Without the capability, a fresh PlayerVariables answers this test, while the later
		// updates use ifPresent and so change nothing.
		if (((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) == (true)) {
			entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.idktarget = false;
				capability.syncPlayerVariables(entity);
			});
			if (entity instanceof ServerPlayer _player) {
				Advancement _adv = _player.f_8924_.m_129889_()
						.m_136041_(new ResourceLocation("the_obsessed:supreme_repulsion"));
				AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
				// Each criterion still listed by m_8219_ is passed to m_135988_, so an advancement
				// for which m_8193_ is already true is left alone.
				if (!_ap.m_8193_()) {
					for (String criteria : _ap.m_8219_())
						_player.m_8960_().m_135988_(_adv, criteria);
				}
			}
			entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.last_untarget_reason = "Player ate \"supreme repellant\" item, forcibly untargeting themselves";
				capability.syncPlayerVariables(entity);
			});
			// Unlike the other messages in these procedures, this one is sent with true as its
			// second argument.
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(Component.m_237113_("It is no longer obsessed with you..."), true);
			{
				// This writes the shared map variables rather than per-player ones, so the value
				// is world-wide, and syncs them.
				PelvoNorModVariables.MapVariables vars = PelvoNorModVariables.MapVariables.get(world);
				vars.time_without_finding_single_target = 10;
				vars.syncData(world);
			}
		}
	}
}
