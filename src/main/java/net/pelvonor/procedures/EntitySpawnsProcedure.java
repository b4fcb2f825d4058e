/*
 * Runs whenever an entity joins a level. For the_obsessed: entities it stamps a time value and the
 * UUID of the first targeted player within 130 blocks on each axis into persistent data. On a
 * server it cancels their joining when they are in or just above liquid. It also blocks three
 * hallucination variants when the config disallows them. Cancelling needs the real event, so calls
 * through the public overload only write the data.
 */
package net.pelvonor.procedures;

import java.util.ArrayList;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.entity.IdkSpiderStillEntity;
import net.pelvonor.entity.IdkStalkerSleepEntity;
import net.pelvonor.entity.IdkStalkerSurpriseEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.network.PelvoNorModVariables;

@Mod.EventBusSubscriber
public class EntitySpawnsProcedure {
	@SubscribeEvent
	public static void onEntitySpawned(EntityJoinLevelEvent event) {
		execute(event, event.getLevel(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (((ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString()).startsWith("the_obsessed:")) {
			// The time saved under world_time_lim is read from the level data at the moment of
			// joining.
			entity.getPersistentData().m_128347_("world_time_lim", (world.m_6106_().m_6793_()));
			// The player list is copied before iteration, so changes to it during the loop cannot
			// affect the walk.
			for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
				if ((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
					// The check is per axis, a cube rather than a sphere. For example, a target
					// 129 blocks off on all three axes matches, while one 130 off on any axis does
					// not. The loop breaks on the first match, so only one UUID is stored.
					if (((Math.abs(entity.m_20185_() - entityiterator.m_20185_())) < 130) && ((Math.abs(entity.m_20186_() - entityiterator.m_20186_())) < 130)
							&& ((Math.abs(entity.m_20189_() - entityiterator.m_20189_())) < 130)) {
						entity.getPersistentData().m_128359_("stored_target_uuid", entityiterator.m_20149_());
						break;
					}
				}
			}
			if (world instanceof ServerLevel _level) {
				// The liquid check runs only where m_46749_ reports the entity's block position as
				// loaded.
				if (_level.m_46749_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))) {
					// Either the entity's own m_20069_ check or a LiquidBlock directly below its
					// feet counts as liquid.
					if ((entity.m_20069_())
							|| ((world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_()))).m_60734_() instanceof LiquidBlock)) {
						if (!(entity instanceof IdkStalkerSwimEntity)) {
							if ((event != null && event.isCancelable())) {
								event.setCanceled(true);
							}
						}
					}
				}
			} // only the swimming variant may spawn in or above liquid
		}
		// This check sits outside the namespace test, so it applies to these three classes
		// wherever they are registered.
		if (!((boolean) IdkConfigsConfiguration.ALLOW_HALLUCINATIONS.get())) {
			if (((entity instanceof IdkStalkerSleepEntity) || (entity instanceof IdkSpiderStillEntity) || (entity instanceof IdkStalkerSurpriseEntity))) {
				if ((event != null && event.isCancelable())) {
					event.setCanceled(true);
				}
			}
		}
	}
}
