/*
 * Runs each tick for a swimming stalker entity and steers it forward through liquid. Once one of
 * three exit conditions holds, it switches physics off, drops the entity and discards it after a
 * queued delay of 40. The conditions are: no liquid beneath it, an age over 500 calls, or a wall
 * ahead or a nearby player without the creativespectator flag. Counters and flags live in the
 * entity's persistent data, so state carries from one call to the next. Each exit path writes a
 * reason string to the world's map variables and syncs it.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkStalkerSwimTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Out of the liquid: sink through the ground and despawn shortly after
		if (!(world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_())).m_60734_() instanceof LiquidBlock)) {
			// With physics off and a fixed vertical speed of -0.2, the entity drops through the
			// ground while keeping its horizontal motion.
			entity.f_19794_ = true;
			entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), -0.2, entity.m_20184_().m_7094_()));
			PelvoNorMod.queueServerWork(40, () -> {
				// Several tasks can be queued before the first one runs. The donecrawl flag lets
				// only the first discard the entity and log, so the reason is written once.
				if (!entity.getPersistentData().m_128471_("donecrawl")) {
					entity.getPersistentData().m_128379_("donecrawl", true);
					if (!entity.f_19853_.m_5776_())
						entity.m_146870_();
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "swim_expire";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
			});
		}
		// While swimming, the lurking flag decides which one of the two movement-state flags is
		// on. Out of the water both are cleared.
		if (entity.m_6069_()) {
			if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 3, false, false));
			if (entity.getPersistentData().m_128471_("lurking")) {
				entity.m_20260_(true);
				entity.m_6858_(false);
			} else {
				entity.m_20260_(false);
				entity.m_6858_(true);
			}
		} else {
			entity.m_20260_(false);
			entity.m_6858_(false);
		}
		// A missing key reads as 0, so the age counts 1, 2, 3 and so on. On the 501st call it
		// passes 500 and the sink-and-expire sequence starts, then repeats on every later call.
		entity.getPersistentData().m_128347_("time_existing_ver", (entity.getPersistentData().m_128459_("time_existing_ver") + 1));
		if (entity.getPersistentData().m_128459_("time_existing_ver") > 500) {
			entity.f_19794_ = true;
			entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), -0.2, entity.m_20184_().m_7094_()));
			PelvoNorMod.queueServerWork(40, () -> {
				if (!entity.getPersistentData().m_128471_("donecrawl")) {
					entity.getPersistentData().m_128379_("donecrawl", true);
					if (!entity.f_19853_.m_5776_())
						entity.m_146870_();
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "swim_expire";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
			});
		}
		// A riding entity is dismounted on every call.
		if (entity.m_20159_())
			entity.m_8127_();
		entity.f_19793_ = 1;
		// navlimit counts down from 30 to 0. The first call reads 0 and pushes at once, then a
		// push comes every 31st call. For the push, yaw plus 90 degrees gives cos and sin halved,
		// so yaw 0 yields (0, vy, 0.5): a horizontal speed of 0.5 with the vertical speed kept.
		if (entity.getPersistentData().m_128459_("navlimit") > 0) {
			entity.getPersistentData().m_128347_("navlimit", (entity.getPersistentData().m_128459_("navlimit") - 1));
		} else {
			entity.getPersistentData().m_128347_("navlimit", 30);
			if (entity.getPersistentData().m_128459_("navlimit") == 5) {
				if (entity instanceof Mob _entity)
					_entity.m_21573_().m_26519_((entity.m_20185_() + 40), entity.m_20186_(), (entity.m_20185_() + (-20)), 1.5);
			}
			// Push forward along the current facing
			entity.m_20256_(new Vec3(Math.cos((entity.m_146908_() + 90) * (Math.PI / 180)) / 2, entity.m_20184_().m_7098_(), Math.sin((entity.m_146908_() + 90) * (Math.PI / 180)) / 2));
		}
		// Sink away when facing a wall or when the nearest player is not in creative/spectator
		if ((entity.f_19853_
				.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(4)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity))
				.m_6662_() == HitResult.Type.BLOCK)
				|| (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).isEmpty() && !(world
						.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).stream().sorted(new Object() {
							// Sorts the players in the 20-wide box (10 each way from x, y, z) by
							// squared distance. The isEmpty test runs first and short-circuits, so
							// findFirst always finds a player here.
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf(x, y, z)).findFirst().orElse(null)).getPersistentData().m_128471_("creativespectator"))) {
			entity.f_19794_ = true;
			entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), -0.2, entity.m_20184_().m_7094_()));
			PelvoNorMod.queueServerWork(40, () -> {
				if (!entity.getPersistentData().m_128471_("donecrawl")) {
					entity.getPersistentData().m_128379_("donecrawl", true);
					if (!entity.f_19853_.m_5776_())
						entity.m_146870_();
					// The wall ray (4 blocks from the eyes, colliders only, fluids ignored) is
					// cast again when the task runs. The label therefore reflects that later
					// moment, and any other trigger is logged as swim_near.
					if (entity.f_19853_
							.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(4)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity))
							.m_6662_() == HitResult.Type.BLOCK) {
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "swim_wall";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
					} else {
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "swim_near";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
					}
				}
			});
		}
	}
}
