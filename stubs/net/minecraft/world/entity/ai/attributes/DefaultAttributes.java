// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/** The attributes each living entity type starts with, as EntityAttributeCreationEvent filled them. */
public class DefaultAttributes {
	private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

	/** getSupplier */
	@Nullable
	public static AttributeSupplier m_22297_(EntityType<?> type) {
		return SUPPLIERS.get(type);
	}

	public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
		SUPPLIERS.put(type, supplier);
	}
}
