/*
 * A harmful effect with no behaviour of its own, only category and colour.
 */
package net.pelvonor.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SuperDarknessMobEffect extends MobEffect {
	public SuperDarknessMobEffect() {
		super(MobEffectCategory.HARMFUL, -16777216);
	}
}
