/*
 * Finds the display entity closest to a given point and advances it one step through a fixed ring
 * of five textures. The entity's synced DATA_switch_tex integer records the current step. Each
 * branch sets the texture by name and then writes the next index, so one call moves exactly one
 * step. With no display near the point, nothing changes.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.entity.ObsessedDisplayEntity;

public class DecrementDisplayTexProcedure {
    /**
     * Only the world and the point are used; the caller's coordinates decide which display is
     * affected.
     */
    public static void execute(LevelAccessor world, double x, double y, double z) {
        Entity nearest_Display = null;
        // Collects every ObsessedDisplayEntity in a box 20 blocks across centred on the point,
        // then keeps the one nearest the point, or null if the box is empty.
        nearest_Display = world.m_6443_(ObsessedDisplayEntity.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20),
                e -> true).stream().sorted(new Object() {
                    // Builds the ordering from each entity's squared distance to the captured
                    // point, so sorting puts the closest first.
                    Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                        return Comparator.comparingDouble(working -> working.m_20275_(_x, _y, _z));
                    }
                }.compareDistOf(x, y, z)).findFirst().orElse(null);

        // Cycles the nearest display's texture index through 1..5, wrapping back to 1
        if (nearest_Display != null) {
            // The checks run in ascending order, so the first threshold above the stored index
            // wins; for example, a stored 3 fails "< 2" and "< 3", passes "< 4", and becomes 4
            // with "obsessed_humanoid". Any value below 2, including 0 or negatives, goes to 2.
            if ((nearest_Display instanceof ObsessedDisplayEntity _datEntI
                    ? _datEntI.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex)
                    : 0) < 2) {
                // The texture is set before the index, and both must stay paired so the stored
                // step matches the texture shown.
                if (nearest_Display instanceof ObsessedDisplayEntity PlayerDutyEntity) {
                    PlayerDutyEntity.setTexture("obsessed_semi_arachnoid");
                }
                if (nearest_Display instanceof ObsessedDisplayEntity _datEntSetI)
                    _datEntSetI.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_switch_tex, 2);
            } else if ((nearest_Display instanceof ObsessedDisplayEntity _datEntI
                    ? _datEntI.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex)
                    : 0) < 3) {
                if (nearest_Display instanceof ObsessedDisplayEntity PlayerDutyEntity) {
                    PlayerDutyEntity.setTexture("obsessed_humanoid_angry");
                }
                if (nearest_Display instanceof ObsessedDisplayEntity _datEntSetI)
                    _datEntSetI.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_switch_tex, 3);
            } else if ((nearest_Display instanceof ObsessedDisplayEntity _datEntI
                    ? _datEntI.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex)
                    : 0) < 4) {
                if (nearest_Display instanceof ObsessedDisplayEntity PlayerDutyEntity) {
                    PlayerDutyEntity.setTexture("obsessed_humanoid");
                }
                if (nearest_Display instanceof ObsessedDisplayEntity _datEntSetI)
                    _datEntSetI.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_switch_tex, 4);
            } else if ((nearest_Display instanceof ObsessedDisplayEntity _datEntI
                    ? _datEntI.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex)
                    : 0) < 5) {
                if (nearest_Display instanceof ObsessedDisplayEntity PlayerDutyEntity) {
                    PlayerDutyEntity.setTexture("obsessed_arachnoid_angry");
                }
                if (nearest_Display instanceof ObsessedDisplayEntity _datEntSetI)
                    _datEntSetI.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_switch_tex, 5);
            } else {
                // Reached for any stored value of 5 or more, which resets the index to 1.
                if (nearest_Display instanceof ObsessedDisplayEntity PlayerDutyEntity) {
                    PlayerDutyEntity.setTexture("obsessed_mysterious");
                }
                if (nearest_Display instanceof ObsessedDisplayEntity _datEntSetI)
                    _datEntSetI.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_switch_tex, 1);
            }
        }
    }
}
