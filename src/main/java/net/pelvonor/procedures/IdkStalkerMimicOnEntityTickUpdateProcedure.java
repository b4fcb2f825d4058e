/*
 * Runs each update for a mimic and either stalks the nearest player or hands off to another
 * stalker form. Its counters live in the entity's persistent data (lifespan_check, navlimit,
 * pause_addition, completed, and the stalkside offsets written at spawn) and in two synced data
 * fields, stilltime and limit_look. Each hand-off spawns a flee or swim entity at the mimic, logs
 * the attempt type and origin "mimic" to the map variables, and discards the mimic. The completed
 * flag is set first, so only one of the immediate or queued hand-offs takes effect.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.IdkStalkerMimicEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkStalkerMimicOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity entitystore = null;
		// nearest player within the search box
		entitystore = world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
					}
				}.compareDistOf(x, y, z)).findFirst().orElse(null);
		// Counts calls since spawn; an unset key reads as 0, so the first call stores 1.
		entity.getPersistentData().m_128347_("lifespan_check", (entity.getPersistentData().m_128459_("lifespan_check") + 1));
		// Reads the stilltime left by the previous call, since it is updated further down. Above
		// 40, the mimic passes true to m_20260_ and faces the player on every call, bypassing the
		// limit_look throttle.
		if ((entity instanceof IdkStalkerMimicEntity _datEntI
				? _datEntI.m_20088_().m_135370_(IdkStalkerMimicEntity.DATA_stilltime)
				: 0) > 40) {
			entity.m_20260_(true);
			if (entitystore != null && !world.m_5776_()) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3(entitystore.m_20185_(), entitystore.m_20186_(), entitystore.m_20189_()));
			}
		} else {
			entity.m_20260_(false);
		}
		if (entitystore != null) {
			// limit_look throttles facing: at 0 the mimic faces the player and the counter resets
			// to 5, then counts 5,4,3,2,1 down, so it faces the player once every six calls.
			if ((entity instanceof IdkStalkerMimicEntity _datEntI
					? _datEntI.m_20088_().m_135370_(IdkStalkerMimicEntity.DATA_limit_look)
					: 0) <= 0) {
				if (!world.m_5776_()) {
					entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
							new Vec3(entitystore.m_20185_(), entitystore.m_20186_(), entitystore.m_20189_()));
				}
				if (entity instanceof IdkStalkerMimicEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(IdkStalkerMimicEntity.DATA_limit_look, 5);
			} else {
				if (entity instanceof IdkStalkerMimicEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(IdkStalkerMimicEntity.DATA_limit_look,
							((entity instanceof IdkStalkerMimicEntity _datEntI
									? _datEntI.m_20088_().m_135370_(IdkStalkerMimicEntity.DATA_limit_look)
									: 0) - 1));
			}
			// stilltime counts consecutive ticks with both horizontal velocity parts below 0.05 in size.
			// Any larger value resets it. Above 40 it triggers the branch at the top.
			if (Math.abs(entity.m_20184_().m_7096_()) < 0.05 && Math.abs(entity.m_20184_().m_7094_()) < 0.05) {
				if (entity instanceof IdkStalkerMimicEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(IdkStalkerMimicEntity.DATA_stilltime,
							((entity instanceof IdkStalkerMimicEntity _datEntI
									? _datEntI.m_20088_().m_135370_(IdkStalkerMimicEntity.DATA_stilltime)
									: 0) + 1));
			} else {
				if (entity instanceof IdkStalkerMimicEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(IdkStalkerMimicEntity.DATA_stilltime, 0);
			}
			// walk towards a point offset to the player's side
			if (entity.getPersistentData().m_128459_("navlimit") == 5 && entity instanceof Mob _entity) {
				_entity.m_21573_().m_26519_(entitystore.m_20185_() + entity.getPersistentData().m_128459_("stalksidex"), entitystore.m_20186_(),
						entitystore.m_20189_() + entity.getPersistentData().m_128459_("stalksidez"), 1.3);
			}
			// After 1200 counted calls the mimic becomes a flee entity at once, with a smoke puff
			// at (x,y,z).
			if (entity.getPersistentData().m_128459_("lifespan_check") > 1200 && !entity.getPersistentData().m_128471_("completed")) {
				entity.getPersistentData().m_128379_("completed", true);
				{
					// The new entity takes the mimic's position and yaw, with pitch 0 and matching
					// body and head yaw, and has zero velocity. It is finalized as MOB_SUMMONED
					// before being added. If world is not a ServerLevel nothing spawns, but the
					// flag and log fields are still written.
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
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "mimic";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
				if (world instanceof ServerLevel _level)
					_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 1, 0.1, 0.1, 0.1, 0.1);
			}
			// Each call with a player in the 20-wide box queues another recheck after a delay of
			// 40, and completed lets only the first successful one act. The recheck uses the
			// (x,y,z) captured now, not where the mimic is later.
			if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).isEmpty()) {
				PelvoNorMod.queueServerWork(40, () -> {
					if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).isEmpty()
							&& !entity.getPersistentData().m_128471_("completed")) {
						entity.getPersistentData().m_128379_("completed", true);
						{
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
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "mimic";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (!entity.f_19853_.m_5776_())
							entity.m_146870_();
					}
				});
			}
		} else {
			// With no player in the 200-wide box, the search reruns after a delay of 20; if it is
			// still empty the mimic becomes a flee entity, without the smoke puff.
			PelvoNorMod.queueServerWork(20, () -> {
				if (world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true).isEmpty()
						&& !entity.getPersistentData().m_128471_("completed")) {
					entity.getPersistentData().m_128379_("completed", true);
					{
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
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "mimic";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					if (!entity.f_19853_.m_5776_())
						entity.m_146870_();
				}
			});
		}
		// Must follow the nav check above; a value of 0 or below, including the unset first read,
		// resets to 30.
		if (!(entity.getPersistentData().m_128459_("navlimit") <= 0)) {
			entity.getPersistentData().m_128347_("navlimit", (entity.getPersistentData().m_128459_("navlimit") - 1));
		} else {
			entity.getPersistentData().m_128347_("navlimit", 30);
		}
		// In water, a swim entity replaces the mimic after a delay of 10 unless completed is
		// already set.
		if (entity.m_20069_()) {
			PelvoNorMod.queueServerWork(10, () -> {
				if (!entity.getPersistentData().m_128471_("completed")) {
					entity.getPersistentData().m_128379_("completed", true);
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "swim";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "mimic";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					{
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
					if (!entity.f_19853_.m_5776_())
						entity.m_146870_();
				}
			});
		}
		// countdown that, while above 200, keeps the mimic frozen in place
		if (!(entity.getPersistentData().m_128459_("pause_addition") > 0)) {
			// Redraws in 200..450 inclusive when the countdown is not positive. A draw of 300
			// freezes the mimic for the calls reading 300 down to 201 (100 calls), then leaves it
			// free for about 200 calls; a draw of 200 never freezes it.
			entity.getPersistentData().m_128347_("pause_addition", Mth.m_216271_(RandomSource.m_216327_(), 200, 450));
		} else {
			entity.getPersistentData().m_128347_("pause_addition", (entity.getPersistentData().m_128459_("pause_addition") - 1));
		}
		// Runs after the path request above, so stopping navigation cancels that request within
		// the same call. The zeroed velocity also lets stilltime climb on later calls, so a long
		// freeze can reach the branch where stilltime exceeds 40. The effect lasts 5 ticks at
		// amplifier 127 and is reapplied on each call.
		if (entity.getPersistentData().m_128459_("pause_addition") > 200) {
			if (entity instanceof Mob _entity) {
				_entity.m_21573_().m_26573_();
			}
			entity.m_20256_(new Vec3(0, 0, 0));
			if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 127, false, false));
		}
	}
}
