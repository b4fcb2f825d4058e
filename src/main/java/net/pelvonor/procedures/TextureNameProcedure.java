/*
 * Maps the nearest ObsessedDisplayEntity within the size-20 box around (x, y, z) to a texture name
 * string by reading its synced DATA_switch_tex value.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.entity.ObsessedDisplayEntity;

public class TextureNameProcedure {
	public static String execute(LevelAccessor world, double x, double y, double z) {
		Entity entity_found = null;
		entity_found = world
				.m_6443_(ObsessedDisplayEntity.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
					}
				}.compareDistOf(x, y, z)).findFirst().orElse(null);
		// Thresholds are checked from the highest down, so each value falls into exactly one band;
		// for example, 3 fails "> 4" and "> 3" and then passes "> 2", returning
		// "obsessed_humanoid_angry", while 1 or less falls through to "obsessed_mysterious".
		if (entity_found != null) {
			if ((entity_found instanceof ObsessedDisplayEntity _datEntI
					? _datEntI.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex)
					: 0) > 4) {
				return "obsessed_arachnoid_angry";
			} else if ((entity_found instanceof ObsessedDisplayEntity _datEntI
					? _datEntI.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex)
					: 0) > 3) {
				return "obsessed_humanoid";
			} else if ((entity_found instanceof ObsessedDisplayEntity _datEntI
					? _datEntI.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex)
					: 0) > 2) {
				return "obsessed_humanoid_angry";
			} else if ((entity_found instanceof ObsessedDisplayEntity _datEntI
					? _datEntI.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex)
					: 0) > 1) {
				return "obsessed_semi_arachnoid";
			} else {
				return "obsessed_mysterious";
			}
		}
		// With no display entity nearby, the caller gets the literal "no entity found" rather than
		// null.
		return "no entity found";
	}
}
