/*
 * Drives the plug-in through the stub server and checks the config.yml it writes and the lines
 * each player receives. start makes a new Server over the per-test folder, loads the plug-in named
 * by the plugin.yml on the test class path, and plays script lines. The assertions then read a
 * player's received log, in the formats the stubs print.
 */
package fr.calretor.ParticlesGui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainClassTest {
	/**
	 * The menu inventory as its toString prints it: the title, 18 slots, then each filled slot
	 * with its item.
	 */
	static final String MENU = "opens §4Particles§2Menu (18 slots), 1: RED_ROSE HEART, 2: WEB SMOKE, 3: EMERALD VILLAGER HAPPY, "
			+ "4: INK_SACK NOTE, 5: LAVA_BUCKET LAVA, 6: WATER_BUCKET WATER, 7: REDSTONE REDSTONE, 17: BARRIER REMOVE PARTICLE";

	@TempDir
	File folder;
	Server server;

	// Starts a server in the folder, loads the plug-in from its plugin.yml, then plays the lines.
	void start(String... lines) throws Exception {
		// A fresh Server drops earlier players, but the folder and its config.yml remain, and the
		// first test's second start relies on that.
		server = new Server(folder);
		server.load(getClass().getClassLoader());
		for (String line : lines) {
			server.run(line);
		}
	}

	List<String> received(String name) {
		return server.getPlayer(name).received;
	}

	List<String> seen(String name) {
		return received(name).stream().filter(line -> line.startsWith("sees")).collect(Collectors.toList());
	}

	File config() {
		return new File(folder, "plugins/ParticlesGui/config.yml");
	}

	@Test
	void enableWritesDefaultsAndKeepsEditedValues() throws Exception {
		start();
		assertEquals("SlotItem:\n  Enable: 1\n  Slot: 4\nMessage: '&d[ParticlesGui] &aYou have %particle% particles !'\n"
				+ "MessageRemoved: '&d[ParticlesGui] &aParticles Removed !'\n", new String(Files.readAllBytes(config().toPath()), "UTF-8"));
		// Leaves out MessageRemoved, so the second start must keep the edited values and add only
		// that key.
		Files.write(config().toPath(), "SlotItem:\n  Enable: 1\n  Slot: 2\nMessage: hi\n".getBytes("UTF-8"));
		start();
		assertEquals("SlotItem:\n  Enable: 1\n  Slot: 2\nMessage: hi\nMessageRemoved: '&d[ParticlesGui] &aParticles Removed !'\n",
				new String(Files.readAllBytes(config().toPath()), "UTF-8"));
	}

	@Test
	void joinGivesTheMenuItemOnlyWhenEnabled() throws Exception {
		start("join Bob");
		assertEquals(Arrays.asList("gets BLAZE_POWDER §6Particles Menu in slot 4"), received("Bob"));
		// Enable is 2 instead of 1, so Ann's join gives no item.
		Files.write(config().toPath(), "SlotItem:\n  Enable: 2\n  Slot: 4\n".getBytes("UTF-8"));
		start("join Ann");
		assertEquals(Arrays.asList(), received("Ann"));
	}

	@Test
	void pmenuOpensTheMenuForPlayersAndAnswersNothingToTheConsole() throws Exception {
		start("join Bob", "cmd Bob /pmenu");
		// Index 1, since the join's item line comes first.
		assertEquals(MENU, received("Bob").get(1));
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// The console prints to System.out, so empty output means no reply, not even Unknown
		// command.
		System.setOut(new PrintStream(console));
		try {
			server.run("pmenu");
		} finally {
			System.setOut(out);
		}
		assertEquals("", console.toString());
	}

	@Test
	void usingTheItemOpensTheMenuButNotPhysicallyOrEmptyHanded() throws Exception {
		// PHYSICAL and the empty slot 0 open nothing; only the LEFT_CLICK_BLOCK use adds MENU.
		start("join Bob", "use Bob 4 PHYSICAL", "use Bob 0", "use Bob 4 LEFT_CLICK_BLOCK");
		assertEquals(Arrays.asList("gets BLAZE_POWDER §6Particles Menu in slot 4", MENU), received("Bob"));
	}

	@Test
	void clickPicksAnEffectOnlyWithItsPermissionAndOnlyInTheMenu() throws Exception {
		// With only particles.heart, slot 2 is just cancelled and slot 1 closes the menu and names
		// HEART; empty slot 0 also closes it, and slot 4 then lands in Bob's own inventory, so
		// that click is not cancelled.
		start("join Bob particles.heart", "cmd Bob pmenu", "click Bob 2", "click Bob 1", "cmd Bob pmenu", "click Bob 0", "click Bob 4");
		assertEquals(Arrays.asList("gets BLAZE_POWDER §6Particles Menu in slot 4", MENU, "click cancelled",
				"closes the inventory", "message: §d[ParticlesGui] §aYou have HEART particles !", "click cancelled",
				MENU, "closes the inventory", "click cancelled", "click not cancelled"), received("Bob"));
	}

	@Test
	void moveDrawsTheEffectWithinTwoBlocksAndAnotherPickReplacesItUntilQuit() throws Exception {
		start("join Ann particles.heart particles.water", "join Bob", "join Cy", "move Cy 3 64 0",
				"cmd Ann pmenu", "click Ann 1", "move Ann 1 64 0", "cmd Ann pmenu", "click Ann 6", "move Ann 0 64 0");
		// HEART at 1,64,0 reaches Bob at distance 1 and Cy at 3,64,0 at distance 2; the water pair
		// at 0,64,0 then replaces it, and Cy, now 3 away, sees none of it.
		List<String> drawn = Arrays.asList("sees 2 HEART at 1.0 64.0 0.0", "sees 2 WATER_DROP at 0.0 64.0 0.0", "sees 2 WATER_SPLASH at 0.0 64.0 0.0");
		assertEquals(drawn, seen("Ann"));
		assertEquals(drawn, seen("Bob"));
		assertEquals(Arrays.asList("sees 2 HEART at 1.0 64.0 0.0"), seen("Cy"));
		// Kept first, since getPlayer cannot find Ann after quit.
		Player ann = server.getPlayer("Ann");
		server.run("quit Ann");
		// A private static list, read by reflection with a null instance.
		Field water = MainClass.class.getDeclaredField("pwater");
		water.setAccessible(true);
		assertFalse(((List<?>) water.get(null)).contains(ann));
	}

	@Test
	void removeParticleStopsTheEffectEvenWhenPickedTwice() throws Exception {
		// Heart is picked twice before slot 17, yet nothing is drawn after.
		start("join Ann particles.heart", "cmd Ann pmenu", "click Ann 1", "cmd Ann pmenu", "click Ann 1", "cmd Ann pmenu", "click Ann 17",
				"move Ann 1 64 0");
		assertTrue(received("Ann").contains("message: §d[ParticlesGui] §aParticles Removed !"));
		assertEquals(Arrays.asList(), seen("Ann"));
	}
}
