/*
 * Removes nearby entities in the the_obsessed namespace that pass a bounds check, then, on a
 * ServerLevel, runs a summon command for the spider variant named by the mode_name argument. The
 * spider is placed at scan coordinates read from the caller's persistent data under idk_x,
 * idk_yscan and idk_z; this code reads those keys but never writes them. A Player caller is told
 * about the attempt and its distance from the scan point. When force_look is true, the caller is
 * also passed to m_7618_ with those coordinates.
 */
package net.pelvonor.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class DebugSpiderSpawnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		Vec3 dim = new Vec3(x, y, z);
		// Collects every entity the box query returns around (x, y, z), since the filter accepts
		// all of them, and sorts them ascending by m_20238_ measured against that point.
		List<Entity> entities = world.m_6443_(Entity.class, new AABB(dim, dim).m_82400_(499.5), e -> true).stream()
				.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(dim))).collect(Collectors.toList());
		for (Entity entityiterator : entities) {
			// An entity is removed only if all three tests hold: its registry key is in the
			// the_obsessed namespace, its m_21233_ value is strictly between 50 and 1024, and the
			// m_5776_ check is false. Non-living entities get -1, so they always fail the lower
			// bound, and values of exactly 50 or 1024 are kept.
			if (ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().startsWith("the_obsessed:")
					&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) < 1024
					&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 50 && !entityiterator.f_19853_.m_5776_())
				entityiterator.m_146870_();
		}
		if (world instanceof ServerLevel _level) {
			// The command source sits at the stored scan coordinates, so the ~ ~ ~ in the summon
			// command resolve to that point and not to the caller. The source has permission level
			// 4 and no entity.
			_level.m_7654_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_,
							new Vec3(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"),
									entity.getPersistentData().m_128459_("idk_z")),
							Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
					"summon the_obsessed:idk_spider_" + StringArgumentType.getString(arguments, "mode_name") + " ~ ~ ~");
		}
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(Component.m_237113_("Despawned any nearby nearby obsessed and will attempt to summon"
					+ " \"the_obsessed:idk_spider_" + StringArgumentType.getString(arguments, "mode_name") + "\" at your scan coords ("
					+ Math.round(entity.getPersistentData().m_128459_("idk_x")) + ", " + Math.round(entity.getPersistentData().m_128459_("idk_yscan"))
					+ ", " + Math.round(entity.getPersistentData().m_128459_("idk_z")) + ": Distance = " + Math
							.round(Math.sqrt((entity.m_20185_() - entity.getPersistentData().m_128459_("idk_x"))
									* (entity.m_20185_() - entity.getPersistentData().m_128459_("idk_x"))
									+ (entity.m_20186_() - entity.getPersistentData().m_128459_("idk_yscan"))
											* (entity.m_20186_() - entity.getPersistentData().m_128459_("idk_yscan"))
									+ (entity.m_20189_() - entity.getPersistentData().m_128459_("idk_z"))
											* (entity.m_20189_() - entity.getPersistentData().m_128459_("idk_z"))))
					+ ")"), false);
		// force_look is optional: when the context lacks it, Brigadier throws
		// IllegalArgumentException, which is caught and treated as false.
		if (new Object() {
			boolean getForceLook() {
				try {
					return BoolArgumentType.getBool(arguments, "force_look");
				} catch (IllegalArgumentException e) {
					return false;
				}
			}
		}.getForceLook())
			entity.m_7618_(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor.EYES,
					new Vec3(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"),
							entity.getPersistentData().m_128459_("idk_z")));
	}
}
