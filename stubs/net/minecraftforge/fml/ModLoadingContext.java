// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	final List<ModConfig> configs = new ArrayList<>();
	String activeModId = "";

	public static ModLoadingContext get() {
		return INSTANCE;
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		configs.add(new ModConfig(type, spec, activeModId + "-" + type.name().toLowerCase() + ".toml"));
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
		configs.add(new ModConfig(type, spec, fileName));
	}
}
