/*
 * Applies random effects to the consuming entity, raises its idkmood player variable by one, tells
 * a Player about the gain and, on a ServerLevel, emits OBSESSION particles at (x, y, z). Two
 * separate draws each pick one of two effects, so four effect combinations are possible.
 */
package net.pelvonor.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.network.PelvoNorModVariables;

public class DecayingLumpPlayerFinishesUsingItemProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// A draw equal to 1 gives the 100-tick amplifier-3 effect; any other draw gives the
		// 60-tick amplifier-1 effect.
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
			if (entity instanceof LivingEntity _livEnt && !_livEnt.f_19853_.m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 3));
		} else {
			if (entity instanceof LivingEntity _livEnt && !_livEnt.f_19853_.m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 1));
		}
		// This second draw is made independently of the first, with the same 100-tick or 60-tick
		// split.
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
			if (entity instanceof LivingEntity _livEnt && !_livEnt.f_19853_.m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 3));
		} else {
			if (entity instanceof LivingEntity _livEnt && !_livEnt.f_19853_.m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1));
		}
		{
			// The new value is read through orElse with a default PlayerVariables, but it is
			// written back only through ifPresent, so an entity without the capability gets no
			// change. For example, idkmood 2 becomes 3 and is then synced.
			double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
			entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.idkmood = _setval;
						capability.syncPlayerVariables(entity);
					});
		}
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
			_player.m_5661_(Component.m_237113_("\u00A7a+1 mood for the obsessor"), true);
		}
		// Particles are sent only when the level is a ServerLevel, so calls on other level types
		// emit none.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 10, 0.3, 0.3, 0.3, 0.3);
	}
}
