// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity;

/** An entity's box size. */
public class EntityDimensions {
	/** width */
	public final float f_20377_;
	/** height */
	public final float f_20378_;

	public EntityDimensions(float width, float height) {
		this.f_20377_ = width;
		this.f_20378_ = height;
	}

	/** scalable */
	public static EntityDimensions m_20395_(float width, float height) {
		return new EntityDimensions(width, height);
	}

	/** scale */
	public EntityDimensions m_20388_(float factor) {
		// Always scales; Minecraft keeps fixed sizes unchanged.
		return new EntityDimensions(f_20377_ * factor, f_20378_ * factor);
	}
}
