/*
 * Tests the Contamination plug-in end to end: each test writes a config.yml, starts a fresh
 * StandInServer on it, drives a player with text commands and checks the health lost. Block
 * breaks, moves through poisoned air and helmet changes are played as events, and "tick n" runs
 * the plug-in's repeating tasks, so a test's delays count in ticks from the command that started
 * the task. The arrays KIND, HELMET and DAMAGE are indexed together: entry k gives the helmet item
 * and the expected per-hit damage for that kind.
 */
package Lorsaza.Block.Contamination;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Loads the plug-in from target/classes in the stand-in server and plays the players by its commands. */
class ContaminationTest {
	/**
	 * Index k also sets the delays written by start: initial 11+k and repeating 21+k, so Gold
	 * (k=2) waits 13 ticks, then 23.
	 */
	static final String[] KIND = { "Leather", "Iron", "Gold", "Diamond", "Pumpkin" };
	static final String[] HELMET = { "LEATHER_HELMET", "IRON_HELMET", "GOLD_HELMET", "DIAMOND_HELMET", "PUMPKIN" };
	static final int[] DAMAGE = { 4, 3, 2, 1, 6 };

	@TempDir
	File folder;
	StandInServer server;

	/** Writes the test config, with each pair of strings replaced, as an administrator would, then enables. */
	void start(String... replace) throws Exception {
		String config = "Use_Headgear_to_Resist_Air_Damage: true\nUse_Int_List: true\nUse_String_List: true\n"
				+ "IntList: {Blocks: {Poisoned: [0, 1]}}\nStringList: {Blocks: {Poisoned: [STONE, DIRT]}}\n"
				+ "int_Damage: 5\nNo-Helmet_Intial_delay: 20\nNo-Helmet_Repeating_delay: 40\n";
		for (int k = 0; k < KIND.length; k++) {
			config += "int_Damage_For_" + KIND[k] + "_Helmets: " + DAMAGE[k] + "\n" + KIND[k] + "_Intial_delay: "
					+ (11 + k) + "\n" + KIND[k] + "_Repeating_delay: " + (21 + k) + "\n";
		}
		// Pairs are applied in order with String.replace, which changes every occurrence, so
		// "Resist_Air_Damage: true" also matches inside the longer key; an odd number of strings
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < replace.length; i += 2) {
			config = config.replace(replace[i], replace[i + 1]);
		}
		// The server hands the plug-in plugins/<name from plugin.yml>, so this folder must match
		// that name for the written file to be read.
		File data = new File(folder, "plugins/Contamination");
		data.mkdirs();
		Files.write(new File(data, "config.yml").toPath(), config.getBytes("UTF-8"));
		enable();
	}

	void enable() throws Exception {
		// A new server each time drops the players and tasks of any earlier start in the same
		// test, while the @TempDir folder and its config stay.
		server = new StandInServer(folder);
		server.load(new File("target/classes"));
	}

	/** Runs the commands and returns the health that the player lost by them. */
	double lost(String name, String... commands) throws Exception {
		// Health is clamped at 0 by damage, so on a killing hit this returns less than the damage
		// dealt.
		double before = server.players.get(name).health;
		for (String command : commands) {
			server.run(command);
		}
		return before - server.players.get(name).health;
	}

	@Test
	void enableWritesTheDefaultConfigOnlyWhenNoneIsThereAndLogs() throws Exception {
		final List<String> log = new ArrayList<String>();
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		enable();
		File config = new File(folder, "plugins/Contamination/config.yml");
		// With no config present, enabling must copy the packaged resource byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()), Files.readAllBytes(config.toPath()));
		server.run("join alex");
		assertEquals(4, lost("alex", "move alex", "tick 20"));
		server.plugin.onDisable();
		assertEquals("[Contamination] 1.0 Your fun little poisoness plugin had been enabled!", log.get(0));
		assertEquals("[Contamination] 1.0 Disabled", log.get(1));

		start("int_Damage: 5", "int_Damage: 7");
		assertTrue(new String(Files.readAllBytes(config.toPath()), "UTF-8").contains("int_Damage: 7"));
		server.run("join alex");
		assertEquals(7, lost("alex", "move alex", "tick 20"));
	}

	@Test
	void breakingAPoisonedBlockHitsByTheHeadgearWorn() throws Exception {
		start();
		server.run("join alex");
		// STONE is in both lists (IntList holds id 1) and DIRT only in StringList, so the expected
		// 10 is two hits of 5; PUMPKIN is in neither.
		assertEquals(10, lost("alex", "break alex STONE"));
		assertEquals(5, lost("alex", "break alex DIRT"));
		assertEquals(0, lost("alex", "break alex PUMPKIN"));
		for (int k = 0; k < KIND.length; k++) {
			server.run("respawn alex");
			assertEquals(DAMAGE[k], lost("alex", "helmet alex " + HELMET[k], "break alex DIRT"), KIND[k]);
		}
		assertEquals(0, lost("alex", "helmet alex CHAINMAIL_HELMET", "break alex DIRT"));
	}

	@Test
	void blocksDealNothingWhenIntDamageIsZeroOrHeadgearResistanceIsOff() throws Exception {
		// With int_Damage 0 even the iron helmet, whose own damage is 3, is expected to deal
		// nothing.
		start("int_Damage: 5", "int_Damage: 0");
		server.run("join alex");
		assertEquals(0, lost("alex", "break alex STONE", "helmet alex IRON_HELMET", "break alex STONE"));
		start("Resist_Air_Damage: true", "Resist_Air_Damage: false");
		server.run("join alex");
		assertEquals(0, lost("alex", "break alex STONE"));
	}

	@Test
	void poisonedAirHitsByOneTaskWhateverTheMoves() throws Exception {
		start();
		server.run("join alex");
		assertEquals(0, lost("alex", "move alex", "move alex", "tick 19"));
		assertEquals(5, lost("alex", "tick 1"));
		assertEquals(5, lost("alex", "move alex", "tick 40"));
	}

	@Test
	void eachHelmetTaskHitsWithItsOwnKeysOnceAfterRepeatedMoves() throws Exception {
		for (int k = 0; k < KIND.length; k++) {
			// Dropping id 0 from IntList leaves AIR poisoned by StringList alone, so each task
			// tick is one hit of DAMAGE[k].
			start("[0, 1]", "[1]", "[STONE, DIRT]", "[AIR]");
			server.run("join alex");
			server.run("helmet alex " + HELMET[k]);
			assertEquals(0, lost("alex", "move alex", "move alex", "move alex", "tick " + (10 + k)), KIND[k]);
			assertEquals(DAMAGE[k], lost("alex", "tick 1"), KIND[k]);
			// With repeating delay 21+k, 2*(21+k) ticks after the first hit give exactly two more
			// hits.
			assertEquals(2 * DAMAGE[k], lost("alex", "move alex", "tick " + 2 * (21 + k)), KIND[k]);
		}
	}

	@Test
	void withHeadgearResistanceOffEveryMoveHitsAtOnce() throws Exception {
		start("Resist_Air_Damage: true", "Resist_Air_Damage: false", "[STONE, DIRT]", "[AIR]");
		server.run("join alex");
		assertEquals(10, lost("alex", "helmet alex DIAMOND_HELMET", "move alex"));
		assertEquals(10, lost("alex", "move alex", "tick 100"));
	}

	@Test
	void changingHeadgearRespawnAndQuitCancelTheTask() throws Exception {
		start();
		server.run("join alex");
		// The iron task starts with the second move and hits at tick 12, its next hit falling at
		// 34, so 30 ticks give one hit of 3.
		assertEquals(3, lost("alex", "move alex", "helmet alex IRON_HELMET", "move alex", "move alex", "tick 30"));
		// Each change cancels the task before, so only the last no-helmet task hits.
		assertEquals(5, lost("alex", "helmet alex none", "move alex", "helmet alex LEATHER_HELMET", "move alex",
				"helmet alex none", "move alex", "tick 40"));
		// Quit removes alex from players, so the reference is kept to read his health afterwards.
		StandInServer.StandInPlayer alex = server.players.get("alex");
		double health = alex.health;
		server.run("helmet alex IRON_HELMET");
		server.run("move alex");
		server.run("quit alex");
		server.run("tick 40");
		assertEquals(health, alex.health);

		server.run("join bob");
		assertEquals(0, lost("bob", "move bob", "respawn bob", "tick 40"));
		assertEquals(5, lost("bob", "move bob", "tick 40"));

		Contamination plugin = (Contamination) server.plugin;
		server.run("helmet bob PUMPKIN");
		server.run("move bob");
		assertTrue(plugin.PumpkinWearers.contains(server.players.get("bob")));
		// Bob has 15 health left; pumpkin hits of 6 at ticks 15, 40 and 65 bring him to 0, after
		// which he is expected out of PumpkinWearers.
		server.run("tick 200");
		assertTrue(server.players.get("bob").isDead());
		assertFalse(plugin.PumpkinWearers.contains(server.players.get("bob")));
	}
}
