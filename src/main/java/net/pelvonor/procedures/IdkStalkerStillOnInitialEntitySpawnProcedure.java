/*
 * Rolls the still stalker's appearance and side effects once when it first spawns, and schedules
 * the point at which its tick procedure may begin stridulating.
 */
package net.pelvonor.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.entity.IdkStalkerStillEntity;

public class IdkStalkerStillOnInitialEntitySpawnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The humanoid look is chosen on a 50% roll, or always when the config does not allow
		// arachnophobia mode. Only humanoid stalkers can get the jumper flag, on a further 25%
		// roll (one value out of 1 to 4).
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2 || !IdkConfigsConfiguration.ARACHNOPHOBIA_ALLOW.get()) {
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 2) {
				entity.getPersistentData().m_128379_("jumper", true);
			}
			if (entity instanceof IdkStalkerStillEntity animatable)
				animatable.setTexture("obsessed_humanoid");
		}
		// A 20% roll applies a vanilla effect server-side for 5000 ticks at amplifier 1, with both
		// the ambient and the visible-particle flags off.
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 2) {
			if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 5000, 1, false, false));
		}
		// A one-in-three roll slows survival and adventure players within 60 blocks. A selector
		// takes a single gamemode value, so each mode needs its own command, and creative or
		// spectator players are not affected.
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 2) {
			if (world instanceof ServerLevel _level)
				_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "effect give @e[type=player, gamemode=survival,distance=..60] the_obsessed:zoom_slow 3 3 true");
			if (world instanceof ServerLevel _level)
				_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "effect give @e[type=player, gamemode=adventure,distance=..60] the_obsessed:zoom_slow 3 3 true");
		}
		// stridtime is set 150 to 450 ticks after spawn, which switches on the stridulation
		// countdown in the tick procedure.
		PelvoNorMod.queueServerWork(Mth.m_216271_(RandomSource.m_216327_(), 150, 450), () -> {
			entity.getPersistentData().m_128379_("stridtime", true);
		});
	}
}
