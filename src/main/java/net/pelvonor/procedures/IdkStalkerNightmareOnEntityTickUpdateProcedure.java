/*
 * Drives a floating entity on each call: it finds the nearest Player in a 200-wide box around (x,
 * y, z), emits HEAVY_SMOKES particles, and steers toward that player or, in patreon mode, toward a
 * fixed point. The player's just_summoned_t2_perk capability value switches an
 * IdkSpiderNightmareEntity into patreon mode. In that mode the stored movetowards x/y/z values in
 * persistent data set its aim, and nearby living entities hear the scare sound. A despawn_wait
 * counter in persistent data rises by one per call and leads to m_146870_ after 800 calls, or
 * after 100 in patreon mode.
 */
package net.pelvonor.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.entity.IdkSpiderNightmareEntity;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkStalkerNightmareOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// nearest_player stays null when no Player is in range, which leads to m_146870_ below;
		// limit is never read.
		Entity nearest_player = null;
		double target_dist = 0;
		boolean limit = false;

		{
			var _ent = entity;
			// disable block collision
			_ent.f_19794_ = true;
		}
		// Sorting ascending by m_20275_ to (x, y, z) and taking the first gives the single closest
		// player; an empty list gives null.
		nearest_player = world
				.m_6443_(Player.class,
						AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true)
				.stream().sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator
								.comparingDouble(
										_entcnd -> _entcnd.m_20275_(_x, _y, _z));
					}
				}.compareDistOf(x, y, z)).findFirst().orElse(null);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), entity.m_20185_(),
					entity.m_20186_(), entity.m_20189_(), 1, 0.2, 0.4, 0.2, 0.2);
		if (nearest_player == null) {
			// m_146870_ only runs when f_19853_.m_5776_() is false, and the same guard wraps every
			// later m_146870_ call.
			if (!entity.f_19853_.m_5776_()) {
				{
					var _ent = entity;
					_ent.m_146870_();
				}
			}
		} else {
			// A player with no capability attached is read through a fresh PlayerVariables, whose
			// just_summoned_t2_perk then decides the branch.
			if (((PelvoNorModVariables.PlayerVariables) nearest_player
					.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new PelvoNorModVariables.PlayerVariables())).just_summoned_t2_perk > 0) {
				// The target is captured only while patreon mode is off, so once the flag is set
				// on an IdkSpiderNightmareEntity the stored point stays fixed. Other entity types
				// cannot hold the flag, so they rewrite the point on every call but never enter
				// the patreon branch below.
				if (!(entity instanceof IdkSpiderNightmareEntity)
						|| !(Boolean) (((IdkSpiderNightmareEntity) entity).m_20088_()
								.m_135370_(IdkSpiderNightmareEntity.DATA_patreon_mode))) {
					if (entity instanceof IdkSpiderNightmareEntity) {
						((IdkSpiderNightmareEntity) entity).m_20088_()
								.m_135381_(IdkSpiderNightmareEntity.DATA_patreon_mode, true);
					}
					// All three keys come from the same ClipContext, which runs from
					// nearest_player.m_20299_(1) to that point plus m_20252_(1) times 100 and
					// ignores fluids. Each key traces it again and stores one coordinate of the
					// hit's block position.
					entity.getPersistentData().m_128347_("movetowardsx",
							nearest_player.f_19853_.m_45547_(new ClipContext(
									nearest_player.m_20299_(1),
									nearest_player.m_20299_(1).m_82549_(nearest_player.m_20252_(1).m_82490_(100)),
									ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, nearest_player)).m_82425_()
									.m_123341_());
					entity.getPersistentData().m_128347_("movetowardsy",
							nearest_player.f_19853_.m_45547_(new ClipContext(
									nearest_player.m_20299_(1),
									nearest_player.m_20299_(1).m_82549_(nearest_player.m_20252_(1).m_82490_(100)),
									ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, nearest_player)).m_82425_()
									.m_123342_());
					entity.getPersistentData().m_128347_("movetowardsz",
							nearest_player.f_19853_.m_45547_(new ClipContext(
									nearest_player.m_20299_(1),
									nearest_player.m_20299_(1).m_82549_(nearest_player.m_20252_(1).m_82490_(100)),
									ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, nearest_player)).m_82425_()
									.m_123343_());
				}
			}
			if ((entity instanceof IdkSpiderNightmareEntity)
					&& (Boolean) (((IdkSpiderNightmareEntity) entity).m_20088_()
							.m_135370_(IdkSpiderNightmareEntity.DATA_patreon_mode))) {
				{
					final Vec3 _setpos = new Vec3(
							entity.getPersistentData().m_128459_("movetowardsx"),
							entity.getPersistentData().m_128459_("movetowardsy"),
							entity.getPersistentData().m_128459_("movetowardsz"));
					// The point was written only during the capture above, so the entity keeps
					// aiming at the same spot.
					entity.m_7618_(EntityAnchorArgument.Anchor.EYES, _setpos);
				}
				// This scales m_20154_ by a fixed 1.1, unlike the distance-based factor used in
				// the normal branch.
				entity.m_20256_(new Vec3((entity.m_20154_().f_82479_ * 1.1), (entity.m_20154_().f_82480_ * 1.1),
						(entity.m_20154_().f_82481_ * 1.1)));
				{
					Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
					List<Entity> _entfound = world
							.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(7.5), e -> true).stream()
							.sorted(Comparator
									.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.toList();
					for (Entity entityiterator : _entfound) {
						// Skips non-living entities, every IdkSpiderNightmareEntity including this
						// one, and entities whose m_7755_ string is in the world's t1_patrons
						// list.
						if (entityiterator instanceof LivingEntity && !(entityiterator instanceof IdkSpiderNightmareEntity) && !PelvoNorModVariables.MapVariables
								.get(world).t1_patrons.contains(entityiterator.m_7755_().getString())) {
							// An already positive limit_per_mob_scare is left alone; a zero or
							// negative value becomes 200.
							if (!(entityiterator.getPersistentData().m_128459_("limit_per_mob_scare") > 0)) {
								entityiterator.getPersistentData().m_128347_("limit_per_mob_scare", 200);
							}
							// DATA_onesound is set just before the first sound, so an
							// IdkSpiderNightmareEntity plays the scare once in total, and this
							// flag is shared with the near-player sound below. Other types have no
							// flag and replay the sound for each match on each call.
							if ((entity instanceof IdkSpiderNightmareEntity)
									&& (Boolean) (((IdkSpiderNightmareEntity) entity).m_20088_()
											.m_135370_(IdkSpiderNightmareEntity.DATA_onesound))) {
							} else {
								if (entity instanceof IdkSpiderNightmareEntity) {
									((IdkSpiderNightmareEntity) entity).m_20088_()
											.m_135381_(IdkSpiderNightmareEntity.DATA_onesound, true);
								}
								// Both branches play the_obsessed:nightmare_scare 1.2 above the
								// entity's position: the server branch uses m_5594_ with a null
								// player, and the other uses m_7785_.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null,
												new BlockPos(entityiterator.m_20185_(),
														(entityiterator.m_20186_() + 1.2), entityiterator.m_20189_()),
												ForgeRegistries.SOUND_EVENTS.getValue(
														new ResourceLocation("the_obsessed:nightmare_scare")),
												SoundSource.HOSTILE, 1, 1);
									} else {
										_level.m_7785_(entityiterator.m_20185_(),
												(entityiterator.m_20186_() + 1.2), entityiterator.m_20189_(),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation(
																"the_obsessed:nightmare_scare")),
												SoundSource.HOSTILE, 1, 1, false);
									}
								}
							}
						}
					}
				}
			} else {
				{
					// A player with creativespectator set in persistent data makes the entity call
					// m_146870_ instead of aiming at the player.
					boolean _tmpcondition = nearest_player.getPersistentData().m_128471_("creativespectator");
					if (_tmpcondition) {
						if (!entity.f_19853_.m_5776_()) {
							{
								var _ent = entity;
								_ent.m_146870_();
							}
						}
					} else {
						{
							final Vec3 _setpos = new Vec3(nearest_player.m_20185_(), (nearest_player.m_20186_() + 1.2),
									nearest_player.m_20189_());
							entity.m_7618_(EntityAnchorArgument.Anchor.EYES, _setpos);
						}
					}
				}
				// Straight-line distance between the entity and the player; for example, offsets
				// 6, 0, 8 give 10.
				target_dist = Math.sqrt(((entity.m_20185_() - nearest_player.m_20185_())
						* (entity.m_20185_() - nearest_player.m_20185_())
						+ ((entity.m_20186_() - nearest_player.m_20186_())
								* (entity.m_20186_() - nearest_player.m_20186_()))
						+ ((entity.m_20189_() - nearest_player.m_20189_())
								* (entity.m_20189_() - nearest_player.m_20189_()))));
				// Within 8 the scare plays under the same DATA_onesound rule as above, at the
				// player's position in NEUTRAL.
				if (target_dist < 8) {
					if ((entity instanceof IdkSpiderNightmareEntity)
							&& (Boolean) (((IdkSpiderNightmareEntity) entity).m_20088_()
									.m_135370_(IdkSpiderNightmareEntity.DATA_onesound))) {
					} else {
						if (entity instanceof IdkSpiderNightmareEntity) {
							((IdkSpiderNightmareEntity) entity).m_20088_()
									.m_135381_(IdkSpiderNightmareEntity.DATA_onesound, true);
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null,
										new BlockPos(nearest_player.m_20185_(), (nearest_player.m_20186_() + 1.2),
												nearest_player.m_20189_()),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("the_obsessed:nightmare_scare")),
										SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(nearest_player.m_20185_(), (nearest_player.m_20186_() + 1.2),
										nearest_player.m_20189_(),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("the_obsessed:nightmare_scare")),
										SoundSource.NEUTRAL, 1, 1, false);
							}
						}
					}
				}
				// Beyond 3 the factor is 15% of the distance, so at 10 away m_20154_ is scaled by
				// 1.5 and at 20 away by 3. The entity slows as it closes in, until the else branch
				// takes over.
				if (target_dist > 3) {
					target_dist *= 0.15;
					entity.m_20256_(new Vec3((entity.m_20154_().f_82479_ * target_dist),
							(entity.m_20154_().f_82480_ * target_dist), (entity.m_20154_().f_82481_ * target_dist)));
				} else {
					{
						Entity _ent = entity;
						// At 3 or less the entity keeps its own x and z and takes the player's y
						// through m_6021_; the ServerPlayer part applies only if a player is the
						// entity passed in.
						_ent.m_6021_(entity.m_20185_(), nearest_player.m_20186_(), entity.m_20189_());
						if (_ent instanceof ServerPlayer _serverPlayer)
							_serverPlayer.f_8906_.m_9774_(entity.m_20185_(), nearest_player.m_20186_(),
									entity.m_20189_(), _ent.m_146908_(), _ent.m_146909_());
					}
				}
			}
		}
		// The counter rises by one per call and is never reset here, so the 801st call crosses
		// 800.
		entity.getPersistentData().m_128347_("despawn_wait", (entity.getPersistentData().m_128459_("despawn_wait") + 1));
		{
			var _ent = entity;
			_ent.m_20242_(true);
		}
		if (entity.getPersistentData().m_128459_("despawn_wait") > 800) {
			if (!entity.f_19853_.m_5776_()) {
				{
					var _ent = entity;
					_ent.m_146870_();
				}
			}
		}
		if ((entity instanceof IdkSpiderNightmareEntity)
				&& (Boolean) (((IdkSpiderNightmareEntity) entity).m_20088_()
						.m_135370_(IdkSpiderNightmareEntity.DATA_patreon_mode))) {
			// Patreon mode lowers the limit to 100, which counts from the first call rather than
			// from when the mode was set.
			if (entity.getPersistentData().m_128459_("despawn_wait") > 100) {
				if (!entity.f_19853_.m_5776_()) {
					{
						var _ent = entity;
						_ent.m_146870_();
					}
				}
			}
		}
	}
}
