/*
 * Runs once per call for a crawling spider and decides when it turns into a flee or swim entity. A
 * counter tracks calls in a row where m_20096_ is false. Smoke is shown for "smoker" entities at
 * night. The nearest player within a 40-unit box becomes the target unless that player has
 * "creativespectator". Three paths can replace the entity: a delayed task once a player is found,
 * crawl_age_time passing 600, and m_20069_ being true. They share the persistent "completed" flag,
 * so the log write and spawn happen once per entity. Queued tasks read the entity's position when
 * they run, not when queued.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkSpiderCrawlerEntity;
import net.pelvonor.entity.IdkSpiderFleeEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkSpiderCrawlTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// When m_20096_ is true the counter goes back to 0, so it only counts calls in a row where
		// m_20096_ is false.
		if (entity.m_20096_()) {
			{
				Entity _ent = entity;
				if (_ent instanceof IdkSpiderCrawlerEntity)
					_ent.m_20088_().m_135381_(IdkSpiderCrawlerEntity.DATA_time_off_ground, 0);
			}
			entity.m_6858_(false);
		} else {
			{
				Entity _ent = entity;
				// The counter lives only on IdkSpiderCrawlerEntity. For any other entity the read
				// gives 0, so the check below never passes.
				if (_ent instanceof IdkSpiderCrawlerEntity)
					_ent.m_20088_().m_135381_(IdkSpiderCrawlerEntity.DATA_time_off_ground,
							(int) ((entity instanceof IdkSpiderCrawlerEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkSpiderCrawlerEntity.DATA_time_off_ground) : 0) + 1));
			}
			// Strictly greater than 40: a counter reset to 0 must rise for 41 calls in a row
			// before m_6858_(true) runs.
			if ((entity instanceof IdkSpiderCrawlerEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkSpiderCrawlerEntity.DATA_time_off_ground) : 0) > 40) {
				entity.m_6858_(true);
			}
		}
		// Both the x and the z parts of m_20184_ must be zero or negative. A positive value on
		// either axis (for example x = 0.1, z = -0.2) turns the smoke off.
		if (!(0d < entity.m_20184_().m_7096_()) && !(0d < entity.m_20184_().m_7094_())) {
			if (entity.getPersistentData().m_128471_("smoker")) {
				// Both bounds are exclusive, so smoke shows only for times of day 14001 to 21999.
				if (world.m_8044_() % 24000 > 14000 && world.m_8044_() % 24000 < 22000) {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 1, 0.3, 0.3, 0.3, 0.3);
				}
			}
		}
		// The nearest-player lookup is queried and sorted again at each use rather than kept. This
		// isEmpty check is what keeps findFirst from giving null within the same call.
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 40, 40, 40), e -> true).isEmpty()) {
			// Players are sorted by m_20275_ to (x, y, z), and the first one is the nearest.
			if (!(world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 40, 40, 40), e -> true).stream().sorted(new Object() {
				Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
					return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
				}
			}.compareDistOf(x, y, z)).findFirst().orElse(null))
					.getPersistentData().m_128471_("creativespectator")) {
				if (entity instanceof Mob _entity) {
					{
						// A target is set only when this entity is a Mob and the nearest player is
						// a LivingEntity.
						Entity _ent = (world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 40, 40, 40), e -> true).stream().sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf(x, y, z)).findFirst().orElse(null));
						if (_ent instanceof LivingEntity _livEnt)
							_entity.m_6710_(_livEnt);
					}
				}
				// A new task is queued on every call while a qualifying player is near. The
				// "completed" check inside lets only the first task that runs log and spawn.
				PelvoNorMod.queueServerWork(200, () -> {
					if (!entity.getPersistentData().m_128471_("completed")) {
						entity.getPersistentData().m_128379_("completed", true);
						{
							PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
							_vars.log_last_type_attempt = "spider_flee";
							_vars.syncData(world);
						}
						{
							PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
							_vars.log_last_type__attempt_origin = "spider_crawl";
							_vars.syncData(world);
						}
						if (world instanceof ServerLevel _level) {
							// The new entity takes this entity's position and yaw (m_146908_) and
							// has its velocity zeroed. m_6518_ runs with MOB_SUMMONED before
							// m_7967_ adds it to the level.
							Entity entityToSpawn = new IdkSpiderFleeEntity(PelvoNorModEntities.IDK_SPIDER_FLEE.get(), _level);
							entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
							entityToSpawn.m_5618_(entity.m_146908_());
							entityToSpawn.m_5616_(entity.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							_level.m_7967_(entityToSpawn);
						}
					}
					// This runs whether or not "completed" was already set, so every queued task
					// that reaches this point calls m_146870_ again.
					if (!entity.f_19853_.m_5776_()) {
						entity.m_146870_();
					}
				});
			}
		}
		// While a target exists, the effect is renewed each call with duration 10 and amplifier 4,
		// with ambient and visible both false.
		if ((entity instanceof Mob _entity ? _entity.m_5448_() : null) != null) {
			if (!(entity.f_19853_.m_5776_())) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 10, 4, false, false));
			}
			if (!world.m_5776_()) {
				// The target is fetched three times here. It cannot be null, because the check
				// above ran in the same call.
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20185_(), (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20186_(),
								(entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20189_()));
			}
		}
		// This counter goes up by 1 on every call, with no condition.
		entity.getPersistentData().m_128347_("crawl_age_time", (entity.getPersistentData().m_128459_("crawl_age_time") + 1));
		if (entity.getPersistentData().m_128459_("crawl_age_time") > 600) {
			// m_146870_ is called before the spawn, and the spawn still reads this entity's
			// position and yaw afterwards.
			if (!entity.getPersistentData().m_128471_("completed")) {
				if (!entity.f_19853_.m_5776_()) {
					entity.m_146870_();
				}
				entity.getPersistentData().m_128379_("completed", true);
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type_attempt = "spider_flee";
					_vars.syncData(world);
				}
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type__attempt_origin = "spider_crawl";
					_vars.syncData(world);
				}
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new IdkSpiderFleeEntity(PelvoNorModEntities.IDK_SPIDER_FLEE.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0, 0, 0);
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					_level.m_7967_(entityToSpawn);
				}
				// Two bursts are nested, each after a delay of 5. The first needs the same night
				// window as the smoke check above. The inner one runs no matter the time of day.
				// Both run a particle command with permission level 4 at the entity's position at
				// run time.
				PelvoNorMod.queueServerWork(5, () -> {
					if (world.m_8044_() % 24000 > 14000 && world.m_8044_() % 24000 < 22000) {
						if (world instanceof ServerLevel _level)
							_level.m_7654_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
											_level.m_7654_(), null).m_81324_(),
									("/particle the_obsessed:heavy_smokes ~ ~ ~ 0.5 0.5 0.5 0.5 100 force"));
					}
					PelvoNorMod.queueServerWork(5, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_7654_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
											_level.m_7654_(), null).m_81324_(),
									("/particle the_obsessed:heavy_smokes ~ ~ ~ 0.2 0.2 0.2 0.3 100 force"));
					});
				});
			}
		}
		// A task is queued on every call while m_20069_ is true. m_146870_ runs first, then the
		// "completed" check, so only one swim entity is spawned and it is logged as "swim".
		if (entity.m_20069_()) {
			PelvoNorMod.queueServerWork(10, () -> {
				if (!entity.f_19853_.m_5776_()) {
					entity.m_146870_();
				}
				if (!entity.getPersistentData().m_128471_("completed")) {
					entity.getPersistentData().m_128379_("completed", true);
					{
						PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
						_vars.log_last_type_attempt = "swim";
						_vars.syncData(world);
					}
					{
						PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
						_vars.log_last_type__attempt_origin = "spider_crawl";
						_vars.syncData(world);
					}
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
