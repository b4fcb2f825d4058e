package net.pelvonor.client.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.procedures.ObsessedFlashDisplayOverlayIngameProcedure;

/**
 * In-game overlay: covers the whole screen with the flash texture on every frame that
 * ObsessedFlashDisplayOverlayIngameProcedure holds for the local player.
 */
@Mod.EventBusSubscriber({Dist.CLIENT})
public class ObsessedFlashDisplayOverlay {
	private static final ResourceLocation FLASH = new ResourceLocation("the_obsessed:textures/screens/obsessed_flash.png");

	@SubscribeEvent
	public static void eventHandler(RenderGuiEvent.Pre event) {
		// The texture is drawn at w by h with a texture size of w by h, so the whole image maps
		// onto the whole area.
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		// The procedure is asked again on every frame, so the flash shows only for as long as it
		// keeps returning true.
		Player entity = Minecraft.m_91087_().f_91074_;
		if (ObsessedFlashDisplayOverlayIngameProcedure.execute(entity)) {
			// Blending lets the texture's transparent parts show the game through.
			RenderSystem.m_69478_();
			RenderSystem.m_69453_();
			RenderSystem.m_157456_(0, FLASH);
			GuiComponent.m_93133_(event.getPoseStack(), 0, 0, 0, 0, w, h, w, h);
			// Undoes the blend state set above, so later rendering in this frame starts with
			// blending off.
			RenderSystem.m_69461_();
		}
	}
}
