/*
 * Client screen for the display-configuration menu. It draws a 176 by 200 panel and previews the
 * nearest display entity. It also prints the current animation and texture names, looked up from
 * the menu's position each frame, and offers four buttons. A click sends the button index and
 * position to the server and also runs the same handler locally. The world, position and player
 * all come from the menu, and the buttons are published into the menu's shared guistate map.
 */
package net.pelvonor.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.network.ConfigureDisplayButtonMessage;
import net.pelvonor.procedures.AnimNameProcedure;
import net.pelvonor.procedures.ReturnNearestDisplayProcedure;
import net.pelvonor.procedures.TextureNameProcedure;
import net.pelvonor.world.inventory.ConfigureDisplayMenu;

public class ConfigureDisplayScreen extends AbstractContainerScreen<ConfigureDisplayMenu> {

    /**
     * This map is static and shared with ConfigureDisplayMenu, so entries written here outlive
     * this screen.
     */
    private final static HashMap<String, Object> guistate = ConfigureDisplayMenu.guistate;
    private final Level world;
    private final int x, y, z;
    private final Player entity;
    Button button_empty;
    Button button_empty1;
    Button button_empty2;
    Button button_empty3;

    public ConfigureDisplayScreen(ConfigureDisplayMenu container,Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        // The panel size is set before init runs, because init places the buttons relative to the
        // panel's left and top edges.
        this.f_97726_ = 176;
        this.f_97727_ = 200;
    }

    private static final ResourceLocation texture =
            new ResourceLocation("the_obsessed:textures/screens/configure_display.png");

    @Override
    public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(ms);
        super.m_6305_(ms, mouseX, mouseY, partialTicks);
        // Only a LivingEntity can be drawn by the inventory entity renderer, so any other result
        // skips the preview. The preview is drawn at scale 20 near the bottom of the panel with
        // zero look offsets, so it does not follow the mouse.
        if (ReturnNearestDisplayProcedure.execute(world, x, y, z) instanceof LivingEntity livingEntity)
            InventoryScreen.renderEntityInInventoryRaw(this.f_97735_ + 86, this.f_97736_ + 195, 20, 0, 0, livingEntity);
        // Tooltips are drawn last so they sit above the entity preview.
        this.m_7025_(ms, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack ms, float partialTicks, int mouseX, int mouseY) {
        // The shader tint is reset and blending enabled before the texture is drawn, and blending
        // is disabled afterwards so later draws are not affected.
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, texture);
        // Passing the panel size as both the region size and the texture size draws the whole
        // texture across the panel.
        this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        RenderSystem.m_69461_();
    }

    @Override
    public boolean m_7933_(int key, int b, int c) {
        // Key code 256 is Escape in GLFW. Closing through the player shuts the container menu as
        // well as the screen, and returning true consumes the key.
        if (key == 256) {
            this.f_96541_.f_91074_.m_6915_();
            return true;
        }
        return super.m_7933_(key, b, c);
    }

    @Override
    public void m_181908_() {
        super.m_181908_();
    }
    
    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        // Label coordinates are relative to the panel's top-left corner. The animation name sits
        // under the animation heading and the texture name under the texture heading.
        this.f_96547_.m_92883_(poseStack, AnimNameProcedure.execute(world, x, y, z), 8, 23, -14791311);
        this.f_96547_.m_92889_(poseStack, Component.m_237115_("gui.the_obsessed.configure_display.label_animation_selection"), 38, 11, -12829636);
        this.f_96547_.m_92889_(poseStack, Component.m_237115_("gui.the_obsessed.configure_display.label_texture_selection"), 44, 63, -12829636);
        this.f_96547_.m_92883_(poseStack, TextureNameProcedure.execute(world, x, y, z), 8, 73, -7323347);
        this.f_96547_.m_92889_(poseStack, Component.m_237115_("gui.the_obsessed.configure_display.label_not_all_combinations"), 25, 111, -12829636);
        this.f_96547_.m_92889_(poseStack, Component.m_237115_("gui.the_obsessed.configure_display.label_designed_to_work_together"), 22, 120, -12829636);
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        
        // The buttons are rebuilt on every init, and each time the previous guistate entry under
        // the same key is replaced. Indices 0 and 1 sit in a row under the animation heading, and
        // 2 and 3 in a row under the texture heading.
        button_empty = new Button(this.f_97735_ + 39, this.f_97736_ + 37, 30, 20, Component.m_237115_("gui.the_obsessed.configure_display.button_empty"), e -> {
            PelvoNorMod.PACKET_HANDLER.sendToServer(new ConfigureDisplayButtonMessage(0, x, y, z));
            // Besides the packet handled by the server, the same handler runs at once on the
            // client with the client's player.
            ConfigureDisplayButtonMessage.handleButtonAction(entity, 0, x, y, z);
        });
        guistate.put("button:button_empty", button_empty);
        this.m_142416_(button_empty);
        
        button_empty1 = new Button(this.f_97735_ + 99, this.f_97736_ + 37, 30, 20, Component.m_237115_("gui.the_obsessed.configure_display.button_empty1"), e -> {
            PelvoNorMod.PACKET_HANDLER.sendToServer(new ConfigureDisplayButtonMessage(1, x, y, z));
            ConfigureDisplayButtonMessage.handleButtonAction(entity, 1, x, y, z);
        });
        guistate.put("button:button_empty1", button_empty1);
        this.m_142416_(button_empty1);
        
        button_empty2 = new Button(this.f_97735_ + 39, this.f_97736_ + 87, 30, 20, Component.m_237115_("gui.the_obsessed.configure_display.button_empty2"), e -> {
            PelvoNorMod.PACKET_HANDLER.sendToServer(new ConfigureDisplayButtonMessage(2, x, y, z));
            ConfigureDisplayButtonMessage.handleButtonAction(entity, 2, x, y, z);
        });
        guistate.put("button:button_empty2", button_empty2);
        this.m_142416_(button_empty2);
        
        button_empty3 = new Button(this.f_97735_ + 99, this.f_97736_ + 87, 30, 20, Component.m_237115_("gui.the_obsessed.configure_display.button_empty3"), e -> {
            PelvoNorMod.PACKET_HANDLER.sendToServer(new ConfigureDisplayButtonMessage(3, x, y, z));
            ConfigureDisplayButtonMessage.handleButtonAction(entity, 3, x, y, z);
        });
        guistate.put("button:button_empty3", button_empty3);
        this.m_142416_(button_empty3);
    }

}
