package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;

public class IdkStalkerAbductOnInitialEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Stores the spawn position in persistent data so it survives saving and can be read back
		// later.
		entity.getPersistentData().putDouble("sourcex", entity.getX());
		entity.getPersistentData().putDouble("sourcey", entity.getY());
		entity.getPersistentData().putDouble("sourcez", entity.getZ());
		// Marks the entity with the idkversion flag at spawn.
		entity.getPersistentData().putBoolean("idkversion", (true));
	}
}
