package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.entity.ObsessedDisplayEntity;

/** The display nearest the given point, within 10 blocks on each axis; null when there is none. */
public class ReturnNearestDisplayProcedure {
	public static Entity execute(LevelAccessor world, double x, double y, double z) {
		// Box 20 wide, 10 blocks each way; equal distances keep the order m_6443_ returned, since
		// sorted is stable.
		return world.m_6443_(ObsessedDisplayEntity.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
					}
				}.compareDistOf(x, y, z)).findFirst().orElse(null);
	}
}
