/*
 * Clears nearby mod mobs and summons a chosen stalker variant at the coordinates stored in the
 * caller's persistent data under "idk_x", "idk_yscan" and "idk_z". It reports the summon and its
 * distance to the caller. When the optional force_look argument is true, it also turns the caller
 * toward that point.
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

public class DebugSpawnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// The query box is the single point (x, y, z) passed through m_82400_(499.5). The distance
		// sort does not change which entities the loop below removes.
		List<Entity> _entfound = world
				.m_6443_(Entity.class, new AABB(new Vec3(x, y, z), new Vec3(x, y, z)).m_82400_(499.5), e -> true).stream()
				.sorted(Comparator.comparingDouble(_entcnd -> _entcnd
						.m_20238_(new Vec3(x, y, z))))
				.collect(Collectors.toList());
		// despawn nearby mod mobs whose max health marks them as a stalker
		for (Entity entityiterator : _entfound) {
			// Removal needs a registry key starting with "the_obsessed:" and an m_21233_() value
			// strictly between 50 and 1024; non-living entities yield -1 and are kept.
			if (ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().startsWith("the_obsessed:")
					&& ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) < 1024
							&& ((entityiterator instanceof LivingEntity _livEnt1 ? _livEnt1.m_21233_() : -1) > 50 && !entityiterator.f_19853_.m_5776_()))) {
				entityiterator.m_146870_();
			}
		}
		// The command source sits at the stored scan coordinates with permission level 4, so "~ ~
		// ~" resolves there. For example, mode_name "crawler" builds "summon
		// the_obsessed:idk_stalker_crawler ~ ~ ~".
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
					new Vec3(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"), entity.getPersistentData().m_128459_("idk_z")), Vec2.f_82462_, _level, 4, "",
					Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
					"summon the_obsessed:idk_stalker_" + StringArgumentType.getString(arguments, "mode_name") + " ~ ~ ~");
		// Distance is the rounded straight-line gap from caller to scan point; for example, (10,
		// 64, 0) to (13, 68, 0) gives sqrt(9 + 16) = 5.
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(Component.m_237113_("Despawned any nearby obsessed and will attempt to summon \"the_obsessed:idk_stalker_"
					+ StringArgumentType.getString(arguments, "mode_name") + "\" at your scan coords (" + Math.round(entity.getPersistentData().m_128459_("idk_x")) + ", "
					+ Math.round(entity.getPersistentData().m_128459_("idk_yscan")) + ", " + Math.round(entity.getPersistentData().m_128459_("idk_z")) + ": Distance = "
					+ Math.round(Math.sqrt((entity.m_20185_() - entity.getPersistentData().m_128459_("idk_x")) * (entity.m_20185_() - entity.getPersistentData().m_128459_("idk_x"))
							+ (entity.m_20186_() - entity.getPersistentData().m_128459_("idk_yscan")) * (entity.m_20186_() - entity.getPersistentData().m_128459_("idk_yscan"))
							+ (entity.m_20189_() - entity.getPersistentData().m_128459_("idk_z")) * (entity.m_20189_() - entity.getPersistentData().m_128459_("idk_z")))) + ")"),
					false);
		// force_look is optional: getBool throws IllegalArgumentException when it was not
		// supplied, and that case is read as false.
		if (new Object() {
			boolean getForceLook() {
				try {
					return BoolArgumentType.getBool(arguments, "force_look");
				} catch (IllegalArgumentException e) {
					return false;
				}
			}
		}.getForceLook()) {
			{
				Vec3 _vec = new Vec3(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"), entity.getPersistentData().m_128459_("idk_z"));
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, _vec);
			}
		}
	}
}
