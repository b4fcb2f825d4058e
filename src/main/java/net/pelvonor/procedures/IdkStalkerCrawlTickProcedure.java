/*
 * Runs once per call for a crawling stalker entity and decides when it gives way to another form.
 * It sets the entity's sprinting flag from its horizontal motion, puffs smoke during a day-time
 * window, and counts its calls in persistent data. A nearby player not marked creativespectator,
 * more than 600 calls, or water can each discard the entity and spawn a flee or swim entity at its
 * spot with the same yaw. All three paths share the persistent completed flag, so only the first
 * one spawns a replacement and writes the attempt log to the map variables.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkStalkerCrawlTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Sprinting flag is set only while not moving in positive x or z
		if (0.0 < entity.m_20184_().m_7096_() || 0.0 < entity.m_20184_().m_7094_()) {
			entity.m_6858_(false);
		} else {
			if (entity.getPersistentData().m_128471_("smoker") == true) {
				// Day time modulo 24000 must fall strictly between 14000 and 22000; for example
				// 38500 gives 14500, so smoke is sent, while a remainder of exactly 22000 sends
				// none.
				if (world.m_8044_() % 24000 > 14000 && world.m_8044_() % 24000 < 22000) {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 1, 0.3, 0.3, 0.3, 0.3);
				}
			}
			entity.m_6858_(true);
		}
		// Nearest player within range that is not flagged as creative/spectator
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).isEmpty() && !(world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).stream().sorted(new Object() {
			Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
				return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
			}
		}.compareDistOf(x, y, z)).findFirst().orElse(null)).getPersistentData().m_128471_("creativespectator")) {
			// Set before spawning so the timer and water paths below skip their own replacement
			// for this entity.
			if (entity.getPersistentData().m_128471_("completed") == false) {
				entity.getPersistentData().m_128379_("completed", true);
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "crawl";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				// The new entity takes this one's position and yaw, gets pitch 0 and no velocity,
				// and is finalized as a summoned mob before being added to the level.
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0, 0, 0);
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					_level.m_7967_(entityToSpawn);
				}
			}
			// Removal happens whether or not completed was already set, but only on the server
			// side.
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
		}
		// A missing key reads as 0, so the first call stores 1 and the check below first passes on
		// the 601st call.
		entity.getPersistentData().m_128347_("time_existing_ver", (entity.getPersistentData().m_128459_("time_existing_ver") + 1));
		if (entity.getPersistentData().m_128459_("time_existing_ver") > 600 && (entity.getPersistentData().m_128471_("completed") == false)) {
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
			entity.getPersistentData().m_128379_("completed", true);
			PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "crawl";
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
				entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
				entityToSpawn.m_5618_(entity.m_146908_());
				entityToSpawn.m_5616_(entity.m_146908_());
				entityToSpawn.m_20334_(0, 0, 0);
				if (entityToSpawn instanceof Mob _mobToSpawn)
					_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
				_level.m_7967_(entityToSpawn);
			}
			// Runs 5 ticks later and re-tests the same day-time window, placing smoke at the
			// entity's last coordinates through a server command with permission level 4.
			PelvoNorMod.queueServerWork(5, () -> {
				if (world.m_8044_() % 24000 > 14000 && world.m_8044_() % 24000 < 22000) {
					if (world instanceof ServerLevel _level)
						_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
								"/particle the_obsessed:heavy_smokes ~ ~ ~ 0.5 0.5 0.5 0.5 100 force");
				}
			});
		}
		// A task is queued on every call spent in water; the completed check inside lets only the
		// first task that runs spawn the swim entity.
		if (entity.m_20069_()) {
			PelvoNorMod.queueServerWork(10, () -> {
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
				// Rechecked when the task runs, since the player or timer path may have set
				// completed during the 10-tick delay.
				if (entity.getPersistentData().m_128471_("completed") == false) {
					entity.getPersistentData().m_128379_("completed", true);
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "swim";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "crawl";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = new IdkStalkerSwimEntity(PelvoNorModEntities.IDK_STALKER_SWIM.get(), _level);
						entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
						entityToSpawn.m_5618_(entity.m_146908_());
						entityToSpawn.m_5616_(entity.m_146908_());
						entityToSpawn.m_20334_(0, 0, 0);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						_level.m_7967_(entityToSpawn);
					}
				}
			});
		}
	}
}
