// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
