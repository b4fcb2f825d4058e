/*
 * Registers a single menu type, "the_obsessed:configure_display". IForgeMenuType.create makes
 * ConfigureDisplayMenu's constructor take the extra data buffer the server sends when it opens the
 * menu. PelvoNorModScreens binds the client screen to this type.
 */
package net.pelvonor.init;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.pelvonor.world.inventory.ConfigureDisplayMenu;

public class PelvoNorModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "the_obsessed");
	public static final RegistryObject<MenuType<ConfigureDisplayMenu>> CONFIGURE_DISPLAY = REGISTRY.register("configure_display", () -> IForgeMenuType.create(ConfigureDisplayMenu::new));
}
