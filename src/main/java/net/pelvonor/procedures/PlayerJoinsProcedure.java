/*
 * On each player login, announces patron perks once. If the player's patron_informed flag is not
 * yet set, its comma-wrapped lowercased name is looked up in the world's t3, t2 and t1 patron
 * strings in that order. The first match sends a thank-you line and perk hints, then sets and
 * syncs the flag. A player with no match gets nothing and the flag stays unset, so they are
 * checked again at every later login. The public two-argument execute runs the same logic without
 * an event.
 */
package net.pelvonor.procedures;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.network.PelvoNorModVariables;

@Mod.EventBusSubscriber
public class PlayerJoinsProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// The event's entity supplies both the level and the entity, so the lookup uses that
		// entity's world variables.
		execute(event, event.getEntity().f_19853_, event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// When the capability is absent, a fresh PlayerVariables supplies the flag, so the check
		// then rests on that default object's value.
		if (!(((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new PelvoNorModVariables.PlayerVariables())).patron_informed) == true)) {
			// Tiers are tested highest first and chained with else-if, so a name in both
			// t3_patrons and t1_patrons gets only the tier 3 messages. The key comes from m_5446_,
			// not the m_7755_ name used by the armour checks.
			if ((PelvoNorModVariables.MapVariables.get(world).t3_patrons
					.contains("," + entity.m_5446_().getString().toLowerCase() + ","))) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A76TIER 3 Patreon perks found! Thanks for your incredible support, "
									+ entity.m_5446_().getString()),
							(false));
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_(
							"\u00A77You can craft iron armour into special \"stalker\" armour with \"diseased ball of hair\" items"),
							(false));
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_(
							"\u00A77You can fire hallucination jumpscares to scare others by triple-crouching"),
							(false));
				// Setting the flag is what stops later logins from repeating these messages. It
				// only happens when the capability is present.
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.patron_informed = (true);
					capability.syncPlayerVariables(entity);
				});
			} else if ((PelvoNorModVariables.MapVariables.get(world).t2_patrons
					.contains("," + entity.m_5446_().getString().toLowerCase() + ","))) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A7dTIER 2 Patreon perks found! Thanks for your incredible support, "
									+ entity.m_5446_().getString()),
							(false));
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_(
							"\u00A77You can craft iron armour into special \"stalker\" armour with \"diseased ball of hair\" items"),
							(false));
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_(
							"\u00A77You can fire hallucination jumpscares to scare others by triple-crouching"),
							(false));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.patron_informed = (true);
					capability.syncPlayerVariables(entity);
				});
			} else if ((PelvoNorModVariables.MapVariables.get(world).t1_patrons
					.contains("," + entity.m_5446_().getString().toLowerCase() + ","))) {
				// Tier 1 gets only the armour-crafting hint, not the jumpscare line given to tiers
				// 2 and 3.
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A7bTIER 1 Patreon perks found! Thanks for your incredible support, "
									+ entity.m_5446_().getString()),
							(false));
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_(
							"\u00A77You can craft iron armour into special \"stalker\" armour with \"diseased ball of hair\" items"),
							(false));
				// As in the higher tiers, the flag is written and synced in one step, so a tier 1
				// player is also informed only once.
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.patron_informed = (true);
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
