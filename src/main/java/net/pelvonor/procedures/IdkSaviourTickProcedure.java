/*
 * Runs on each call for a stalker entity and decides when to swap it for a flee entity, steering
 * and pacing a web-shooting attack in between. The "uuid_lock" string in persistent data picks the
 * path: with more than two characters a target is locked and the entity chases it; otherwise a
 * delayed recheck may replace it. The synced DATA_timer counter paces everything: it counts down,
 * a web shot sets it to 5, and an idle cycle resets it to 30. Each of the three replacement sites
 * sets the "complete" flag before spawning, so the flee entity and the two map-variable log writes
 * happen at most once per entity.
 */
package net.pelvonor.procedures;

import java.util.ArrayList;
import java.util.Comparator;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.IdkStalkerSaviourEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;
import net.pelvonor.network.PelvoNorModVariables.MapVariables;

/**
 * Holds only the static tick routine; all state lives in the entity's persistent data, DATA_timer
 * and the world's MapVariables.
 */
public class IdkSaviourTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        double lineX = 0;
        double lineY = 0;
        double lineZ = 0;
        Entity nearestentity = null;
        Entity attack_target = null;
        double space = 0;
        double dist = 0;
        // A lock string longer than two characters counts as an active target lock.
        if (entity.getPersistentData().m_128461_("uuid_lock").length() > 2) {
            // True once per countdown cycle: on the call right after a web shot (which sets the
            // timer to 5), or on the 26th call after a reset to 30 (30, 29 … 5).
            if (((entity instanceof IdkStalkerSaviourEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerSaviourEntity.DATA_timer) : 0) == 5)) {
                // Iterates a copy of the list, so the loop body cannot disturb the list being
                // walked; only the first player that matches the lock, is not flagged
                // "creativespectator" and has idktarget set is used.
                for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
                    if (entityiterator.m_20149_().equals(entity.getPersistentData().m_128461_("uuid_lock")) && !entityiterator.getPersistentData().m_128471_("creativespectator") && ((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget == true)) {
                        if (entity instanceof Mob _entity)
                            _entity.m_21573_().m_26519_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 2);
                        break;
                    }
                }
                // Any player inside the box built from the call position with 15, 15, 15 triggers
                // the replacement, even if the locked player was not found above.
                if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 15, 15, 15), e -> true).isEmpty()) {
                    if (!entity.getPersistentData().m_128471_("complete")) {
                        entity.getPersistentData().m_128379_("complete", true);
                        {
                            MapVariables _vars = MapVariables.get(world);
                            // These two writes record what kind of attempt ended the saviour;
                            // "opportunistic" marks this path, while the other two sites write
                            // "saviour".
                            _vars.log_last_type_attempt = "flee";
                            _vars.syncData(world);
                        }
                        {
                            MapVariables _vars = MapVariables.get(world);
                            _vars.log_last_type__attempt_origin = "opportunistic";
                            _vars.syncData(world);
                        }
                        // Spawning needs a ServerLevel; on any other accessor the "complete" flag
                        // is still set, so no later call will try again.
                        if (world instanceof ServerLevel _level) {
                            Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
                            // The new entity takes this entity's position and its m_146908_ angle
                            // for all three rotation setters, with zero motion.
                            entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
                            entityToSpawn.m_5618_(entity.m_146908_());
                            entityToSpawn.m_5616_(entity.m_146908_());
                            entityToSpawn.m_20334_(0, 0, 0);
                            if (entityToSpawn instanceof Mob _mobToSpawn)
                                _mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                            _level.m_7967_(entityToSpawn);
                        }
                    }
                    // Removal runs whenever a player is near, even if "complete" was already set.
                    if (!entity.f_19853_.m_5776_())
                        entity.m_146870_();
                }
            }
        } else {
            // Every call in this branch queues another task; the lock is checked again inside
            // because it may have been set during the delay of 5, and the "complete" flag stops
            // repeated spawns.
            PelvoNorMod.queueServerWork(5, () -> {
                if (entity.getPersistentData().m_128461_("uuid_lock").length() <= 2) {
                    if (!entity.getPersistentData().m_128471_("complete")) {
                        entity.getPersistentData().m_128379_("complete", true);
                        {
                            MapVariables _vars = MapVariables.get(world);
                            _vars.log_last_type_attempt = "flee";
                            _vars.syncData(world);
                        }
                        {
                            MapVariables _vars = MapVariables.get(world);
                            _vars.log_last_type__attempt_origin = "saviour";
                            _vars.syncData(world);
                        }
                        if (world instanceof ServerLevel _level) {
                            Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
                            entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
                            entityToSpawn.m_5618_(entity.m_146908_());
                            entityToSpawn.m_5616_(entity.m_146908_());
                            entityToSpawn.m_20334_(0, 0, 0);
                            if (entityToSpawn instanceof Mob _mobToSpawn)
                                _mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                            _level.m_7967_(entityToSpawn);
                        }
                    }
                    if (!entity.f_19853_.m_5776_())
                        entity.m_146870_();
                }
            });
        }
        // Effect of duration 10 is reapplied on each call while any player is within the 40 box,
        // so it stays active as long as one remains.
        if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 40, 40, 40), e -> true).isEmpty()) {
            if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 0, false, false));
        }
        // Counts the timer down by one per call; only at zero does a web attempt run. Entities of
        // other types read 0 and always reach the attempt, though the timer setters skip them.
        if (((entity instanceof IdkStalkerSaviourEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerSaviourEntity.DATA_timer) : 0) > 0)) {
            if (entity instanceof IdkStalkerSaviourEntity _datEntSetI)
                _datEntSetI.m_20088_().m_135381_(IdkStalkerSaviourEntity.DATA_timer, (entity instanceof IdkStalkerSaviourEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerSaviourEntity.DATA_timer) : 0) - 1);
        } else {
            // "done_inform" is set by the delayed check further down; once set, no more web
            // attempts are made and the replacement block at the end fires.
            if (!entity.getPersistentData().m_128471_("done_inform")) {
                for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
                    // The distance checks use absolute differences on each axis; only targets
                    // flagged "in_cobweb_target" are considered.
                    if ((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget == true && entityiterator.m_20149_().equals(entity.getPersistentData().m_128461_("uuid_lock")) && entityiterator.getPersistentData().m_128471_("in_cobweb_target") && Math.abs(entity.m_20185_() - entityiterator.m_20185_()) < 30 && Math.abs(entity.m_20186_() - entityiterator.m_20186_()) < 30 && Math.abs(entity.m_20189_() - entityiterator.m_20189_()) < 30) {
                        // The target must also pass m_142582_ from this entity before any web
                        // effects start.
                        if (entity instanceof LivingEntity _entityNearest && _entityNearest.m_142582_(entityiterator)) {
                            // After a delay of 40 the navigation is stopped and a second effect
                            // with amplifier 999 is applied.
                            PelvoNorMod.queueServerWork(40, () -> {
                                if (entity instanceof Mob _entity)
                                    _entity.m_21573_().m_26573_();
                                if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
                                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 999, false, false));
                            });
                            if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
                                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 10, 4, false, false));
                            if (entity instanceof IdkStalkerSaviourEntity animatable)
                                animatable.setAnimation("animation.idk_stalker.web_shoot");
                            if (!world.m_5776_())
                                entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()));
                            // The fill runs at the target's position with permission level 4 and
                            // covers x −2..2, y −1..2, z −2..2, a 5×4×5 box of cobweb swapped for
                            // the passable variant.
                            if (world instanceof ServerLevel _level)
                                _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "fill ~2 ~2 ~2 ~-2 ~-1 ~-2 the_obsessed:cobweb_passable replace cobweb");
                            // After 30, a wider 21×21×21 box around the target's position at that
                            // later moment is turned back to plain cobweb.
                            PelvoNorMod.queueServerWork(30, () -> {
                                if (world instanceof ServerLevel _level)
                                    _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "fill ~10 ~10 ~10 ~-10 ~-10 ~-10 cobweb replace the_obsessed:cobweb_passable");
                            });
                            // Vector from the target (offset up by 1) to this entity (offset up by
                            // 1.65); the particle loop scales it by a negative factor to walk from
                            // the entity toward the target.
                            lineX = (entity.m_20185_() - entityiterator.m_20185_());
                            lineY = ((entity.m_20186_() + 1.65) - (entityiterator.m_20186_() + 1));
                            lineZ = (entity.m_20189_() - entityiterator.m_20189_());
                            // Setting 5 here keeps the check below from resetting to 30, and makes
                            // the chase check at the top fire on the very next call.
                            if (entity instanceof IdkStalkerSaviourEntity _datEntSetI)
                                _datEntSetI.m_20088_().m_135381_(IdkStalkerSaviourEntity.DATA_timer, 5);
                            // Draw the web rope from the entity's eyes towards the target
                            for (int index0 = 0; index0 < 20; index0++) {
                                if (world instanceof ServerLevel _level)
                                    _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_() + (lineX * space), entity.m_20186_() + (1.65) + (lineY * space), entity.m_20189_() + (lineZ * space)), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "particle the_obsessed:rope_web ~ ~ ~ 0 0 0 0 5 force");
                                // The factor runs 0, −0.05 … −0.95, so 20 particles start at the
                                // entity's offset point and the last lands 5% of the way short of
                                // the target point.
                                space -= 0.05;
                            }
                            // If the target has left the cobweb state 80 later, "done_inform" is
                            // set and a later call replaces this entity.
                            PelvoNorMod.queueServerWork(80, () -> {
                                if (!entityiterator.getPersistentData().m_128471_("in_cobweb_target"))
                                    entity.getPersistentData().m_128379_("done_inform", true);
                            });
                            // Only the first matching player gets a web shot per attempt.
                            break;
                        }
                    }
                }
            }
            // Still zero means no shot happened, so the next attempt waits 30 calls.
            if ((entity instanceof IdkStalkerSaviourEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerSaviourEntity.DATA_timer) : 0) <= 0) {
                if (entity instanceof IdkStalkerSaviourEntity _datEntSetI)
                    _datEntSetI.m_20088_().m_135381_(IdkStalkerSaviourEntity.DATA_timer, 30);
            }
        }
        // The emptiness check must stay first: it short-circuits before the nearest player is
        // fetched, which would otherwise be null and throw. The nearest player within the 10 box,
        // ordered by m_20275_, must not be flagged "creativespectator".
        if ((!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 10, 10, 10), e -> true).isEmpty() && !world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 10, 10, 10), e -> true).stream().sorted(new Object() {
            Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
                return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
            }
        }.compareDistOf(x, y, z)).findFirst().orElse(null).getPersistentData().m_128471_("creativespectator")) || entity.getPersistentData().m_128471_("done_inform")) {
            if (!entity.getPersistentData().m_128471_("complete")) {
                entity.getPersistentData().m_128379_("complete", true);
                {
                    MapVariables _vars = MapVariables.get(world);
                    _vars.log_last_type_attempt = "flee";
                    _vars.syncData(world);
                }
                {
                    MapVariables _vars = MapVariables.get(world);
                    _vars.log_last_type__attempt_origin = "saviour";
                    _vars.syncData(world);
                }
                if (world instanceof ServerLevel _level) {
                    Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
                    entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
                    entityToSpawn.m_5618_(entity.m_146908_());
                    entityToSpawn.m_5616_(entity.m_146908_());
                    entityToSpawn.m_20334_(0, 0, 0);
                    if (entityToSpawn instanceof Mob _mobToSpawn)
                        _mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                    _level.m_7967_(entityToSpawn);
                }
            }
            if (!entity.f_19853_.m_5776_())
                entity.m_146870_();
        }
        // Written on every call, including calls that have just removed the entity.
        entity.f_19793_ = 1F;
    }
}
