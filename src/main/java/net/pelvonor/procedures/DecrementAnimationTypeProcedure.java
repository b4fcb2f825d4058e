/*
 * Steps a display entity's synced animation index down by one and turns the new index into an
 * animation name. execute looks for ObsessedDisplayEntity instances in a box around the given
 * point and picks the one with the smallest m_20275_ value from that point. It lowers that
 * entity's DATA_cycle_anim value unless it is already zero or below. Then, only when
 * world.m_5776_() is false, it writes the matching animation string into DATA_anim_name and sends
 * the index and name to the passed entity if it is a Player. Both values live in the chosen
 * entity's m_20088_() data, so the write to DATA_cycle_anim must come before the lookup that reads
 * it.
 */
package net.pelvonor.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.entity.ObsessedDisplayEntity;

/**
 * Holds only the static execute entry point and no fields, so each call starts from scratch by
 * searching the world near the given coordinates.
 */
public class DecrementAnimationTypeProcedure {
	/**
	 * x, y and z mark the search center, not the position of entity. The entity is used only for
	 * the null check and as the receiver of the chat message, so it can be far from the display
	 * entity that gets changed.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity stops the whole procedure before the search, so the index is not
		// decremented either, even though the choice of display entity does not depend on entity.
		if (entity == null)
			return;
		// _ent stays null when no candidate is found, and every later step is guarded by the null
		// check below, so an empty area makes the call a no-op.
		Entity _ent = null;
		{
			// The same x, y and z are used both for the box center and for the sort key, so the
			// chosen entity is measured from the point the box is built around.
			final Vec3 _center = new Vec3(x, y, z);
			// The class argument limits results to ObsessedDisplayEntity, and the predicate e ->
			// true accepts all of them. The box comes from AABB.m_165882_ with 20 on each axis
			// around _center. The stream sorts the full result and collects it into a new list,
			// even though only the first entry is used.
			List<Entity> _entfound = world.m_6443_(ObsessedDisplayEntity.class, AABB.m_165882_(_center, 20, 20, 20), e -> true).stream()
					.sorted(new Object() {
						// The anonymous object exists only to pass x, y and z into a method that
						// builds the comparator. The comparator orders entities by ascending
						// m_20275_ value from that point, and ties keep their original order
						// because sorting an ordered stream is stable.
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).collect(Collectors.toList());
			// Taking the first element and breaking picks the entity with the smallest sort key.
			// For example, with two display entities whose keys are 4.0 and 9.0, the one at 4.0 is
			// chosen.
			for (Entity entityiterator : _entfound) {
				_ent = entityiterator;
				break;
			}
		}
		if (_ent != null) {
			// The positive check makes the index floor at zero: 5 becomes 4 and 1 becomes 0, while
			// 0 or a negative value is left as it is. The ternary falls back to 0 when _ent is not
			// an ObsessedDisplayEntity, which also skips the decrement.
			if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) > 0) {
				if (_ent instanceof ObsessedDisplayEntity animatable) {
					// The value is read again rather than reused from the check, reduced by one
					// and written back under the same key. This runs before the m_5776_ check, so
					// it happens on whichever side calls the procedure.
					animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_cycle_anim,
							(_ent instanceof ObsessedDisplayEntity current ? current.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) - 1);
				}
			}
			// Everything after this point, the name lookup and the chat message, is skipped when
			// world.m_5776_() is true, which leaves only the index change made above.
			if (!world.m_5776_()) {
				// Map the cycle index to the animation that should be played
				if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 1) {
					// Each branch re-reads DATA_cycle_anim after the decrement, so the name
					// matches the lowered index. For example, a starting value of 2 becomes 1, and
					// this branch stores the idle_action name.
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.idle_action"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 2) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spidle"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 3) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.taunt"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 4) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.ritual"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 5) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.observing"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 6) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spawn"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 7) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.climbing"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 8) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.possessive"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 9) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.sneak"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 10) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.opportunisticsneak"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 11) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.possessive2"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 12) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.approaching"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 13) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.slowcrawl"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 14) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						// Indexes 13 and 14 map to the same name. Stepping down from 15 to 14 and
						// then to 13 writes the same string twice, so the stored name does not
						// change between those two calls.
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.slowcrawl"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 15) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.aggressiverun"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 16) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.aggressivestalk"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 17) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.scare_hallucination"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 18) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.scare_grab"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 19) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.running"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 20) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.grab"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 21) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.leanforward"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 22) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.leanr"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 23) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.leanl"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 24) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.attack"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 25) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.web_shoot"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 26) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.crawling"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 27) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.scuttling"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 28) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.waterstalk"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 29) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.runningtograb"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 30) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.runningtograbwater"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 31) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.full_spidle"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 32) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_crawl"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 33) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_still"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 34) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_ceiling"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 35) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_ceiling_sprint"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 36) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_rush"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 37) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_sprint"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 38) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						// Indexes 37 and 38 also share one name, spider_sprint, so a step from 38
						// to 37 leaves the value of DATA_anim_name unchanged.
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_sprint"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 39) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_climb"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 40) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_attack"));
					}
				} else if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 41) {
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						// 41 is the highest mapped index. A stored value of 42 still reaches this
						// branch, because it is lowered to 41 before this chain runs, and it
						// selects the riding name.
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.riding"));
					}
				} else {
					// Any index outside 1 to 41 lands here, including 0 and negative values. So an
					// index of 1 stepped down to 0 resets the name to the plain idle animation,
					// and a value of 50 lowered to 49 does the same.
					if (_ent instanceof ObsessedDisplayEntity animatable) {
						animatable.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.idle"));
					}
				}
				// Every name written above is longer than two characters, so after those branches
				// this check passes and the message is sent. It would fail only if the read
				// returned the empty-string fallback for an entity that is not an
				// ObsessedDisplayEntity.
				if (((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_anim_name) : "")).length() > 2) {
					// The message goes only to a Player whose own level reports m_5776_() as
					// false, which is checked separately from world. The text starts with the §
					// formatting code and then prints the index through Math.round, which keeps a
					// whole number as it is, followed by the name just stored. For example, index
					// 3 gives "Setting to repeat animation 3: animation.idk_stalker.taunt". The
					// false argument is passed to m_5661_ as given.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_("§aSetting to repeat animation "
								+ Math.round(_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) + ": "
								+ (_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_anim_name) : "")
								+ " (note that not all texture/animation combinations are designed to work well together)"), false);
				}
			}
		}
	}
}
