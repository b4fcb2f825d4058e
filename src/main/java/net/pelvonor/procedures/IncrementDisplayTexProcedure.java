/*
 * Finds the ObsessedDisplayEntity with the lowest m_20275_ value for (x, y, z) inside a box built
 * from that point with sizes 20, 20, 20. It then steps that entity's DATA_switch_tex down by one
 * and sets the texture name that goes with the new value. Values of 5 or more become 4, 4 becomes
 * 3, 3 becomes 2, 2 becomes 1, and 1 or less wraps round to 5. A missing or non-Integer value
 * reads as 0 and so also wraps to 5, and nothing happens when no entity is found.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.entity.ObsessedDisplayEntity;

public class IncrementDisplayTexProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		Entity _dis = null;
		// The stream is sorted ascending by m_20275_ to the given point and findFirst takes the
		// lowest, so orElse(null) leaves _dis null only when the box holds no
		// ObsessedDisplayEntity.
		_dis = (world.m_6443_(ObsessedDisplayEntity.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
					}
				}.compareDistOf(x, y, z))
				.findFirst().orElse(null));
		if (_dis != null) {
			// Each branch re-reads DATA_switch_tex, but because the earlier tests failed, reaching
			// a lower test means the value is at most that bound; for example, 7 passes here and
			// becomes 4 with "obsessed_humanoid".
			if ((_dis instanceof ObsessedDisplayEntity display
					? 
					(Object) (display).m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex) instanceof Integer _setval ? (int) _setval : 0
					: 0) > 4) {
				if (_dis instanceof ObsessedDisplayEntity animatable)
					animatable.setTexture("obsessed_humanoid");
				if (_dis instanceof ObsessedDisplayEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_switch_tex, 4);
			} else {
				if ((_dis instanceof ObsessedDisplayEntity display
						? 
						(Object) (display).m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex) instanceof Integer _setval ? (int) _setval : 0
						: 0) > 3) {
					if (_dis instanceof ObsessedDisplayEntity animatable)
						animatable.setTexture("obsessed_humanoid_angry");
					if (_dis instanceof ObsessedDisplayEntity _datEntSetI)
						_datEntSetI.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_switch_tex, 3);
				} else {
					if ((_dis instanceof ObsessedDisplayEntity display
							? 
							(Object) (display).m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex) instanceof Integer _setval ? (int) _setval : 0
							: 0) > 2) {
						if (_dis instanceof ObsessedDisplayEntity animatable)
							animatable.setTexture("obsessed_semi_arachnoid");
						if (_dis instanceof ObsessedDisplayEntity _datEntSetI)
							_datEntSetI.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_switch_tex, 2);
					} else {
						if ((_dis instanceof ObsessedDisplayEntity display
								? 
								(Object) (display).m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex) instanceof Integer _setval ? (int) _setval : 0
								: 0) > 1) {
							if (_dis instanceof ObsessedDisplayEntity animatable)
								animatable.setTexture("obsessed_mysterious");
							if (_dis instanceof ObsessedDisplayEntity _datEntSetI)
								_datEntSetI.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_switch_tex, 1);
						} else {
							// Catch-all for values of 1 or less, including the 0 used when the
							// value is not an Integer, so the cycle restarts at 5.
							if (_dis instanceof ObsessedDisplayEntity animatable)
								animatable.setTexture("obsessed_arachnoid_angry");
							if (_dis instanceof ObsessedDisplayEntity _datEntSetI)
								_datEntSetI.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_switch_tex, 5);
						}
					}
				}
			}
		}
	}
}
