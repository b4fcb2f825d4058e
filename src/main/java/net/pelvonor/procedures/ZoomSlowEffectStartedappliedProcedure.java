/*
 * For a living entity, looks for IdkSpiderStillEntity instances in a size-10 box around the map
 * position obs_x, obs_y, obs_z. When m_142582_ is true for the nearest one, it turns the entity's
 * eyes toward that position, adds a movement speed modifier through a server command, and sets the
 * persistent "clear_slowness" flag. The same box query runs twice, first to test for emptiness and
 * then to pick the nearest match.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.entity.IdkSpiderStillEntity;
import net.pelvonor.network.PelvoNorModVariables;

public class ZoomSlowEffectStartedappliedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (!world
				.m_6443_(IdkSpiderStillEntity.class,
						AABB.m_165882_(new Vec3(PelvoNorModVariables.MapVariables.get(world).obs_x,
								PelvoNorModVariables.MapVariables.get(world).obs_y,
								PelvoNorModVariables.MapVariables.get(world).obs_z), 10, 10, 10),
						e -> true)
				.isEmpty()) {
			// Non-living entities, or a false m_142582_ result, leave everything unchanged.
			if (entity instanceof LivingEntity _entity && (_entity.m_142582_(world
					.m_6443_(IdkSpiderStillEntity.class, AABB.m_165882_(new Vec3(
							PelvoNorModVariables.MapVariables.get(world).obs_x,
							PelvoNorModVariables.MapVariables.get(world).obs_y,
							PelvoNorModVariables.MapVariables.get(world).obs_z), 10, 10, 10), e -> true)
					.stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf(PelvoNorModVariables.MapVariables.get(world).obs_x,
							PelvoNorModVariables.MapVariables.get(world).obs_y,
							PelvoNorModVariables.MapVariables.get(world).obs_z))
					.findFirst().orElse(null)))) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3(PelvoNorModVariables.MapVariables.get(world).obs_x,
								PelvoNorModVariables.MapVariables.get(world).obs_y,
								PelvoNorModVariables.MapVariables.get(world).obs_z));
				{
					Entity _ent = entity;
					// The command runs only on the logical server with a server present; on the
					// client, the look and the flag still change.
					if (!_ent.f_19853_.m_5776_() && _ent.m_20194_() != null) {
						// The source sits at the entity's position and rotation with permission
						// level 4 and the entity attached, so @s resolves to it; the modifier
						// named zoom adds -1 to movement speed under a fixed UUID.
						_ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
										_ent.f_19853_ instanceof ServerLevel _sl ? _sl : null, 4,
										_ent.m_7755_().getString(), _ent.m_5446_(), _ent.f_19853_.m_7654_(), _ent),
								"attribute @s minecraft:generic.movement_speed modifier add 3d952521-d8be-4e6d-9906-d1fb22ca3156 zoom -1 add");
					}
				}
				// Set whenever this branch is reached, including on the client, where no command
				// ran.
				entity.getPersistentData().m_128379_("clear_slowness", true);
			}
		}
	}
}
