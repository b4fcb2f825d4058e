/*
 * Drives the configure-display screen end to end: places a display from its spawn egg, opens the
 * screen by interacting with it, then clicks buttons. Each step checks the entity's synched
 * DATA_anim_name or DATA_switch_tex against the screen lines printed.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.pelvonor.entity.ObsessedDisplayEntity;

class DisplayTest {
	@Test
	void aDisplayIsConfiguredThroughItsScreen() {
		Game game = Game.start();
		game.run("give the_obsessed:obsessed_display_spawn_egg", "use 3 63 3");
		ObsessedDisplayEntity display = (ObsessedDisplayEntity) game.player().f_19853_.entities().stream().filter(e -> e instanceof ObsessedDisplayEntity)
				.findFirst().orElseThrow();
		List<String> opened = game.run("interact " + display.m_19879_());
		assertEquals("[screen] Configure Display", opened.get(0));
		// The opened screen prints its title first and also names the current texture.
		assertTrue(opened.contains("[screen] obsessed_humanoid"), opened.toString());

		// Button 1 moves the animation to idle_action; pressing 1 again and then 0 lands on
		// idle_action once more, so 0 undoes a step of 1.
		List<String> up = game.run("click 1", "tick");
		assertEquals("animation.idk_stalker.idle_action", display.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_anim_name));
		assertTrue(up.contains("[screen] animation.idk_stalker.idle_action"), up.toString());
		game.run("click 1", "tick", "click 0", "tick");
		assertEquals("animation.idk_stalker.idle_action", display.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_anim_name));

		// Button 3 leaves switch_tex at 3, shown as obsessed_humanoid_angry; button 2 then brings
		// it to 4.
		List<String> texture = game.run("click 3", "tick");
		assertEquals(3, display.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex));
		assertTrue(texture.contains("[screen] obsessed_humanoid_angry"), texture.toString());
		game.run("click 2", "tick");
		assertEquals(4, display.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_switch_tex));
	}
}
