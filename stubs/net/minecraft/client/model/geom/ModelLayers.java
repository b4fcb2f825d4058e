// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

/** The game's own model layers that the mod names; the stand-in gives them no boxes. */
public class ModelLayers {
	/** SLIME */
	public static final ModelLayerLocation f_171241_ = new ModelLayerLocation(new ResourceLocation("minecraft", "slime"), "main");

	static {
		EntityModelSet.register(f_171241_, LayerDefinition.m_171565_(new MeshDefinition(), 64, 32));
	}
}
