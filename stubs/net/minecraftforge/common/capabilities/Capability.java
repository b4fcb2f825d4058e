// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
	private final String name;

	Capability(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}}
