// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** The stand-in has no pathfinding: a navigation only keeps its target. */
public class PathNavigation {
	private final Mob mob;
	@Nullable
	private Vec3 target;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	/** moveTo */
	public boolean m_26519_(double x, double y, double z, double speed) {
		target = new Vec3(x, y, z);
		// Always true; Minecraft returns false without a path.
		return true;
	}

	/** stop */
	public void m_26573_() {
		target = null;
	}

	@Nullable
	public Vec3 target() {
		return target;
	}

	/** isDone: no target left to walk to */
	public boolean m_26571_() {
		return target == null;
	}
}
