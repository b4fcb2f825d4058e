/*
 * Tick logic for a line-of-sight checker entity. The first time m_20096_ is true and DATA_onecheck
 * is still unset, it scans every entity in a box grown by 50 around (x, y, z). For each entity
 * whose m_20149_ string equals the stored DATA_uuid_to_compare, it writes "found" or "none" into
 * DATA_confirm_line_of_sight. Every tick, it also forces its velocity to (0, -100, 0) and queues
 * its own removal with a delay of 10.
 */
package net.pelvonor.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.LosCheckerEntity;

public class LosCheckerOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// DATA_onecheck is set at the end of this block, so the scan and result write happen at
		// most once per checker.
		if (entity.m_20096_() && !((entity instanceof LosCheckerEntity losChecker) && (boolean) (losChecker).m_20088_().m_135370_(LosCheckerEntity.DATA_onecheck))) {
			{
				Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(50), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.collect(Collectors.toList());
				for (Entity entityiterator : _entfound) {
					// If several entities share the compared string, each one overwrites the
					// result, and the last in the sorted order decides it.
					if (entityiterator.m_20149_().equals((entity instanceof LosCheckerEntity losChecker ? (String) (losChecker).m_20088_().m_135370_(LosCheckerEntity.DATA_uuid_to_compare) : ""))) {
						// A matching entity that is not a LivingEntity counts as having no sight
						// and yields "none".
						if ((entityiterator instanceof LivingEntity livingEntity ? livingEntity.m_142582_(entity) : false)) {
							if (entity instanceof LosCheckerEntity _datEntSetS)
								_datEntSetS.m_20088_().m_135381_(LosCheckerEntity.DATA_confirm_line_of_sight, ("found"));
						} else {
							if (entity instanceof LosCheckerEntity _datEntSetS)
								_datEntSetS.m_20088_().m_135381_(LosCheckerEntity.DATA_confirm_line_of_sight, ("none"));
						}
					}
				}
			}
			if (entity instanceof LosCheckerEntity _datEntSetL)
				_datEntSetL.m_20088_().m_135381_(LosCheckerEntity.DATA_onecheck, (true));
		}
		entity.m_20256_(new Vec3(0, -100, 0));
		// Each tick queues another removal task; the m_5776_ check means the removal runs only
		// where that is false.
		PelvoNorMod.queueServerWork(10, () -> {
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
		});
	}
}
