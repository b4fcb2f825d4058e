/*
 * Runs once per call for an enraged spider. It sets f_19793_ to 1 and queues a swim replacement
 * while m_20069_ is true. It turns to face a target closer than 5 units. It keeps two persistent
 * timers, and when either runs out the spider is replaced by a flee entity. A random countdown
 * plays a skittering sound, and a second countdown breaks one nearby wooden door on some calls.
 * The replacement paths share the persistent "completed" flag with the other spider procedures, so
 * logging and spawning happen once per entity.
 */
package net.pelvonor.procedures;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkSpiderFleeEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkSpiderEnragedTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean found = false;
		Entity nearest_player = null;
		Entity player_near = null;
		double ran_ver = 0;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		entity.f_19793_ = 1f;
		// A task is queued on every call while m_20069_ is true. Each task calls m_146870_, but
		// the "completed" flag lets only one of them log and spawn the swim entity.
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
						_vars.log_last_type__attempt_origin = "spider-enraged";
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
		if ((entity instanceof Mob _entity ? _entity.m_5448_() : null) != null) {
			// This is the Euclidean distance between the entity and its target, built from the
			// three coordinate differences. It must be strictly below 5: for example, dx = 3, dy =
			// 0, dz = 4 gives exactly 5 and does not turn the entity.
			if (Math.sqrt(((entity.m_20185_()) - (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20185_()) * ((entity.m_20185_()) - (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20185_())
					+ ((entity.m_20186_()) - (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20186_()) * ((entity.m_20186_()) - (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20186_())
					+ ((entity.m_20189_()) - (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20189_()) * ((entity.m_20189_()) - (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20189_())) < 5
					&& !world.m_5776_()) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20185_(), (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20186_(),
								(entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20189_()));
			}
		}
		// Both timers go up by 1 on every call; neither is reset anywhere in this method.
		entity.getPersistentData().m_128347_("enraged_despawn_timer", (entity.getPersistentData().m_128459_("enraged_despawn_timer") + 1));
		entity.getPersistentData().m_128347_("time_since_attacking_entity", (entity.getPersistentData().m_128459_("time_since_attacking_entity") + 1));
		// This is a countdown to the next sound. When it is at or below 0, it is refilled with a
		// random value from Mth.m_216271_ with bounds 150 and 800, and the sound plays on that
		// same call.
		if (entity.getPersistentData().m_128459_("extra_sound") > 0) {
			entity.getPersistentData().m_128347_("extra_sound", (entity.getPersistentData().m_128459_("extra_sound") - 1));
		} else {
			entity.getPersistentData().m_128347_("extra_sound", (Mth.m_216271_(RandomSource.m_216327_(), 150, 800)));
			if (!world.m_5776_()) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// The sound plays at the (x, y, z) passed in with volume 3, and its pitch
						// is drawn at random between 0.5 and 1.2.
						_level.m_5594_(null, new BlockPos(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:skittering")), SoundSource.HOSTILE, 3, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.5, 1.2));
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:skittering")), SoundSource.HOSTILE, 3, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.5, 1.2), false);
					}
				}
			}
		}
		// Either timer can end the enraged state: the total count above 3000, or the count since
		// attacking above 1200.
		if ((entity.getPersistentData().m_128459_("enraged_despawn_timer") > 3000) || (entity.getPersistentData().m_128459_("time_since_attacking_entity") > 1200)) {
			if (!entity.getPersistentData().m_128471_("completed")) {
				entity.getPersistentData().m_128379_("completed", true);
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type_attempt = "spider-flee";
					_vars.syncData(world);
				}
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type__attempt_origin = "spider-enraged";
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
			}
			// Unlike the guarded spawn above, this runs on every call once a threshold has passed,
			// even after "completed" is set.
			if (!entity.f_19853_.m_5776_()) {
				entity.m_146870_();
			}
		}
		// doortime counts down from 10 to 0 over 10 calls, and the door check runs on the next
		// call. So the check runs once every 11 calls.
		if (entity.getPersistentData().m_128459_("doortime") > 0) {
			entity.getPersistentData().m_128347_("doortime", (entity.getPersistentData().m_128459_("doortime") - 1));
		} else {
			entity.getPersistentData().m_128347_("doortime", 10);
			if (!world.m_5776_()) {
				// Four points are checked at the entity's height, offset by 0.5 in the order +x,
				// -x, -z, +z. Only the first one holding a block tagged wooden_doors is broken, so
				// at most one door goes per check. "naving" is then cleared.
				if ((world.m_8055_(new BlockPos(entity.m_20185_() + 0.5, entity.m_20186_(), entity.m_20189_()))).m_204336_(BlockTags.create(new ResourceLocation("minecraft:wooden_doors")))) {
					BlockPos pos = new BlockPos(entity.m_20185_() + 0.5, entity.m_20186_(), entity.m_20189_());
					// This BlockPos is built from the same coordinates as pos, so it names the
					// same block.
					Block.m_49892_(world.m_8055_(pos), world, new BlockPos(entity.m_20185_() + 0.5, entity.m_20186_(), entity.m_20189_()), null);
					world.m_46961_(pos, false);
					entity.getPersistentData().m_128379_("naving", false);
				} else if ((world.m_8055_(new BlockPos(entity.m_20185_() - 0.5, entity.m_20186_(), entity.m_20189_()))).m_204336_(BlockTags.create(new ResourceLocation("minecraft:wooden_doors")))) {
					BlockPos pos = new BlockPos(entity.m_20185_() - 0.5, entity.m_20186_(), entity.m_20189_());
					Block.m_49892_(world.m_8055_(pos), world, pos, null);
					world.m_46961_(pos, false);
					entity.getPersistentData().m_128379_("naving", false);
				} else if ((world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_() - 0.5))).m_204336_(BlockTags.create(new ResourceLocation("minecraft:wooden_doors")))) {
					BlockPos pos = new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_() - 0.5);
					Block.m_49892_(world.m_8055_(pos), world, pos, null);
					world.m_46961_(pos, false);
					entity.getPersistentData().m_128379_("naving", false);
				} else if ((world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_() + 0.5))).m_204336_(BlockTags.create(new ResourceLocation("minecraft:wooden_doors")))) {
					BlockPos pos = new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_() + 0.5);
					Block.m_49892_(world.m_8055_(pos), world, pos, null);
					world.m_46961_(pos, false);
					entity.getPersistentData().m_128379_("naving", false);
				}
			}
		}
	}
}
