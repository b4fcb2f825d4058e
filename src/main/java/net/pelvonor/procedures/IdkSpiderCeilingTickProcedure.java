/*
 * Drives a ceiling spider entity on each call, using the synced DATA_size value as an age counter
 * that grows by one per call. When the m_46861_ check at its position succeeds it is removed and
 * "spiderceiling-noroof" is logged. Otherwise it is pushed hard upward until the counter passes
 * 200, then launched in a direction set by its m_146908_ angle. Each call also sets the global
 * hallucination cooldown, sends particles to nearby target players, queues a "wait" flag and a
 * removal after 300, and removes it at once when a player is close; every despawn path logs its
 * reason in MapVariables.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkSpiderCeilingEntity;
import net.pelvonor.network.PelvoNorModVariables;
import net.pelvonor.network.PelvoNorModVariables.MapVariables;

public class IdkSpiderCeilingTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        // Reads then writes back value + 1; other entity types read 0 and are not written.
        if (entity instanceof IdkSpiderCeilingEntity _datEntSetI)
            _datEntSetI.m_20088_().m_135381_(IdkSpiderCeilingEntity.DATA_size, (entity instanceof IdkSpiderCeilingEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkSpiderCeilingEntity.DATA_size) : 0) + 1);
        if (world.m_46861_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))) {
            {
                MapVariables _vars = MapVariables.get(world);
                _vars.last_despawn_reason = "spiderceiling-noroof";
                _vars.syncData(world);
            }
            if (!entity.f_19853_.m_5776_())
                entity.m_146870_();
        } else {
            if (((entity instanceof IdkSpiderCeilingEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkSpiderCeilingEntity.DATA_size) : 0) > 200)) {
                // Horizontal push of length 0.5 at the angle shifted by 90 degrees, plus 0.6 up;
                // for an angle of 0 this gives (0, 0.6, 0.5).
                entity.m_20256_(new Vec3(Math.cos((entity.m_146908_() + 90) * (Math.PI / 180)) / 2, 0.6, Math.sin((entity.m_146908_() + 90) * (Math.PI / 180)) / 2));
                entity.m_6858_(true);
            } else {
                entity.m_20256_(new Vec3(0, 99999, 0));
            }
        }
        {
            MapVariables _vars = MapVariables.get(world);
            // Written every call, so the cooldown stays at 48000 while this entity is ticking.
            _vars.global_hallucination_cooldown = 48000;
            _vars.syncData(world);
        }
        Vec3 _center = new Vec3(x, y, z);
        // Candidates within 50 of the call position are visited nearest first.
        for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(50), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
            if (entityiterator instanceof Player && (entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget == true) {
                {
                    Entity _ent = entityiterator;
                    // The command runs as the player, so "@s" shows the particles only to that
                    // player.
                    if (!_ent.f_19853_.m_5776_() && _ent.m_20194_() != null)
                        _ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.f_19853_ instanceof ServerLevel ? (ServerLevel) _ent.f_19853_ : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.f_19853_.m_7654_(), _ent), "execute at @e[type=the_obsessed:idk_spider_still] run particle ash ~ ~ ~ 1 1.5 1 0.3 6 force @s");
                }
            }
        }
        PelvoNorMod.queueServerWork(20, () -> entity.getPersistentData().m_128379_("wait", true));
        // Each call queues its own expiry task; the guard lets only the first one that finds the
        // entity still present remove it and log "expire".
        PelvoNorMod.queueServerWork(300, () -> {
            if (entity.m_213877_())
                return;
            if (!entity.f_19853_.m_5776_())
                entity.m_146870_();
            {
                MapVariables _vars = MapVariables.get(world);
                _vars.last_despawn_reason = "spiderceiling-expire";
                _vars.syncData(world);
            }
        });
        // The reason is logged even when the removal guard skips.
        if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 5, 5, 5), e -> true).isEmpty()) {
            if (!entity.f_19853_.m_5776_())
                entity.m_146870_();
            {
                MapVariables _vars = MapVariables.get(world);
                _vars.last_despawn_reason = "spiderceiling-close";
                _vars.syncData(world);
            }
        }
    }
}
