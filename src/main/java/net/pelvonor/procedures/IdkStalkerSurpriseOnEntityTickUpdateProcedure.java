/*
 * Drives a short-lived surprise stalker each tick. It waits on a counter in its synced entity
 * data, then grows, lunges along its facing and emits smoke. On every tick it also turns toward
 * the nearest player.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkStalkerSurpriseEntity;
import net.pelvonor.init.PelvoNorModParticleTypes;

public class IdkStalkerSurpriseOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity nearest_player = null;
		// A removal task is queued on every tick; the one from the first tick fires 60 ticks later
		// and discards the entity on the server.
		PelvoNorMod.queueServerWork(60, () -> {
			if (!entity.f_19853_.m_5776_()) {
				entity.m_146870_();
			}
		});
		// wait_show counts waiting ticks. Counting up from 0, the reveal branch first runs on the
		// 37th tick, leaving about 23 ticks before the 60-tick removal.
		if ((entity instanceof IdkStalkerSurpriseEntity _datEntI
				? _datEntI.m_20088_().m_135370_(IdkStalkerSurpriseEntity.DATA_wait_show)
				: 0) > 35) {
			// DATA_size grows by 1 on every tick after the reveal starts.
			if (entity instanceof IdkStalkerSurpriseEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(IdkStalkerSurpriseEntity.DATA_size,
						((entity instanceof IdkStalkerSurpriseEntity _datEntI
								? _datEntI.m_20088_().m_135370_(IdkStalkerSurpriseEntity.DATA_size)
								: 0)
								+ 1));
			// The lunge is delayed 5 ticks. It sets horizontal speed 0.3 along yaw + 90 degrees
			// and keeps the vertical speed: with yaw 0 the angle is 90°, giving x ≈ 0 and z = 0.3.
			// The smoke uses this tick's x, y, z rather than the entity's position when the task
			// runs.
			PelvoNorMod.queueServerWork(5, () -> {
				entity.m_20256_(new Vec3((0.3 * Math.cos(((entity.m_146908_() + (90)) * (Math.PI / 180)))),
						entity.m_20184_().m_7098_(), (0.3 * Math.sin(((entity.m_146908_() + (90)) * (Math.PI / 180))))));
				if (world instanceof ServerLevel _level)
					_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 1, 0.1, 0.1, 0.1, 0.1);
			});
			if (entity instanceof IdkStalkerSurpriseEntity animatable)
				animatable.setTexture("obsessed_humanoid");
		} else {
			if (entity instanceof IdkStalkerSurpriseEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(IdkStalkerSurpriseEntity.DATA_wait_show,
						((entity instanceof IdkStalkerSurpriseEntity _datEntI
								? _datEntI.m_20088_().m_135370_(IdkStalkerSurpriseEntity.DATA_wait_show)
								: 0)
								+ 1));
		}
		// Players are searched in a box 50 blocks on each side and sorted by squared distance.
		// That gives the same order as true distance without a square root, and finding no player
		// means no turn.
		nearest_player = world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).stream().sorted(new Object() {
			Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
				return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
			}
		}.compareDistOf(x, y, z)).findFirst().orElse(null);
		if (nearest_player != null) {
			if (!world.m_5776_()) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((nearest_player.m_20185_()), (nearest_player.m_20186_()), (nearest_player.m_20189_())));
			}
		}
	}
}
