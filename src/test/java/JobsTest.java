/*
 * Drives Jcvd through the emulator harness, one test per job: each test starts a fresh Handset, or
 * replaces it through restart, sends keys, then checks the game's fields or the strings that
 * Handset.screen() reads off a paint. Helpers build the paths several tests share, such as
 * choosing Hard in Settings, beginning a campaign and reaching Game Over after one win. The field
 * h holds the running test's handset, and stop() after each test ends that game's threads. A test
 * that restarts reassigns h, so stop() ends the newest game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * One test a job of ../shared/JOBS.md: Jcvd started in the emulator, keys sent to the displayable
 * the Display holds, state read from the game's fields and what its screens draw.
 */
public class JobsTest {

	static final int FIRE = Handset.FIRE, UP = Handset.UP, DOWN = Handset.DOWN, LEFT = Handset.LEFT,
			RIGHT = Handset.RIGHT, SOFT_LEFT = Handset.SOFT_LEFT, SOFT_RIGHT = Handset.SOFT_RIGHT;

	/**
	 * Set by each test; it stays null when a test fails before its handset starts, which stop()
	 * checks for.
	 */
	Handset h;

	@After
	public void stop() {
		if (h != null)
			h.stop();
	}

	/**
	 * Each poll paints the current displayable afresh, and the match is on a substring, so text
	 * drawn as several strings must be given with the '\n' that Text puts after each one.
	 */
	void awaitScreen(String text, int seconds) {
		h.await("\"" + text + "\" on screen", () -> h.screen().contains(text), seconds);
	}

	/** The last string a menu draws: the highlighted item, drawn again over its box. */
	String highlighted() {
		// After UP from New Game this returns "Exit", showing that the menu wraps from its first
		// item to its last.
		String[] lines = h.screen().split("\n");
		return lines[lines.length - 1];
	}

	/** Settings, RIGHT to Hard, and back to the main menu (no Continue listed). */
	void chooseHard() {
		// From a menu without Continue, New Game is highlighted first and two DOWNs pass Help to
		// reach Settings; RIGHT turns Easy into Hard. hardCampaign's FIREs after the return rely
		// on New Game being highlighted again.
		h.press(DOWN);
		h.press(DOWN);
		h.press(FIRE);
		h.press(RIGHT);
		h.press(SOFT_RIGHT);
	}

	/** From the first start, Hard chosen in Settings and a campaign begun. */
	void hardCampaign() {
		h = Handset.start();
		// FIRE leaves the splash for the main menu.
		h.press(FIRE);
		chooseHard();
		// FIRE on New Game opens the modes; the next FIRE takes item 0, the campaign.
		h.press(FIRE);
		h.press(FIRE);
	}

	/** A Hard campaign whose first fight is won and the next two lost: Game Over with a score. */
	void loseAfterAWin() {
		hardCampaign();
		// The win comes first so the total is above zero (wonFight shows time and health bonuses
		// above zero); two lost fights then end the campaign.
		h.winFight();
		h.loseFight();
		h.loseFight();
		// This wording is the Game Over shown when the score makes the table; a score that misses
		// it reads differently (see RulesTest).
		awaitScreen("Game Over\nPress 5\nto Continue", 20);
	}

	@Test
	public void startShowsLogoThenSplashAndFiveOpensTheMenu() {
		h = Handset.start();
		// attach() has already waited for the splash, so the logo stage has run and the canvas
		// counter stands at 7 or more.
		assertTrue(h.m.screen.counter >= 7);
		assertTrue(h.screen().contains("Press 5"));
		h.press(FIRE);
		assertSame("menu", h.m.type);
		// The screen text is passed as the message so a failure shows what was drawn.
		assertTrue(h.screen(), h.screen().contains("\nMenu\nNew Game\n"));
	}

	@Test
	public void mainMenuWrapsAndListsContinueOnlyWhenAGameCanBeContinued() {
		h = Handset.start();
		h.press(FIRE);
		// On a first start cont is false, so the menu lists no Continue and opens on New Game.
		assertFalse(h.screen().contains("Continue"));
		assertEquals("New Game", highlighted());
		h.press(UP);
		assertEquals("Exit", highlighted());
		h.press(DOWN);
		assertEquals("New Game", highlighted());
		h.press(FIRE);
		h.press(FIRE);
		h.awaitFight();
		// SOFT_LEFT in a fight returns to the menu, which now lists Continue first and highlights
		// it; UP then wraps to Exit and DOWN wraps back.
		h.press(SOFT_LEFT);
		assertTrue(h.screen().contains("\nMenu\nContinue\nNew Game\n"));
		h.press(UP);
		assertEquals("Exit", highlighted());
		h.press(DOWN);
		assertEquals("Continue", highlighted());
	}

	@Test
	public void campaignOpensWithMessagesAndTakesIronFistThenBodySlam() {
		h = Handset.start();
		h.newGame(0);
		awaitScreen("Van Damme\nV/S\nIron Fist", 10);
		awaitScreen("Round\nOne", 10);
		awaitScreen("Fight!", 10);
		h.awaitFight();
		String hud = h.screen();
		// The regex needs a whole drawn line of 90, 89 or 88, so one or two ticks of the loop
		// before this paint still pass.
		assertTrue(hud, hud.matches("(?s).*\n(90|89|88)\n.*"));
		// Text records each image by the RGB of its top-left pixel, so these two values show that
		// two particular images were drawn.
		assertTrue(hud.contains("image fad2a0\n") && hud.contains("image 96643c\n"));
		h.winFight();
		// Two won fights beat an opponent; the enemy field then holds 3 for Body Slam.
		h.winFight();
		awaitScreen("Van Damme\nV/S\nBody Slam", 30);
		assertEquals(3, h.m.en.EnemyName);
	}

	/** Moves resolve one at a time, while Van Damme stands: each key is tried until its move shows. */
	void move(String action, int... keys) {
		// Up to five tries, since a press can be missed: the game reads a key sequence only while
		// Van Damme stands, and the enemy's moves can change his action before the wanted one
		// shows.
		for (int i = 0; i < 5; i++) {
			h.await("Van Damme standing", () -> h.m.screen.vdaction == "stand", 10);
			for (int k : keys)
				h.press(k);
			long end = System.currentTimeMillis() + 1500;
			while (System.currentTimeMillis() < end) {
				// Actions are compared by reference, as the game's fields hold string literals.
				if (h.m.screen.vdaction == action)
					return;
				Handset.sleep(10);
			}
		}
		throw new AssertionError("no " + action);
	}

	@Test
	public void fightingKeysMoveAndAttackAndTheEnemyAnswers() {
		h = Handset.startFight();
		// 54 is RIGHT; holding it, not pressing it, keeps Van Damme walking until the release.
		h.hold(54);
		h.await("a walk", () -> h.m.screen.vdaction == "walk", 5);
		h.release(54);
		move("jump", 50);
		move("punch", 49);
		move("punch1", 51);
		move("softkick", 55);
		move("kickonhead", 57);
		// FIRE then 3 is the split punch's sequence; RulesTest shows it needs 90 power, so the
		// drop below 30 shows its cost was paid.
		move("splitpunch", 53, 51);
		h.await("the split punch's cost", () -> h.m.vd.power < 30, 5);
		h.await("the enemy's answer", () -> h.m.screen.enaction != "stand" && h.m.screen.enaction != "", 10);
		h.await("a hit", () -> h.m.vd.health < 100 || h.m.en.health < 100, 20);
		// At 5 health one jab knocks the enemy down and leaves it at 0 health.
		h.m.en.health = 5;
		h.jabUntil("a knock-down", () -> h.m.screen.enaction == "fall" && h.m.en.health == 0);
		h.await("the knock-out", () -> h.m.screen.is_round_over, 10);
		assertSame("vd", h.m.screen.winner);
	}

	@Test
	public void wonFightShowsTheScorePages() {
		h = Handset.start();
		h.newGame(0);
		h.winFight();
		awaitScreen("You Win", 10);
		awaitScreen("Total            : ", 15);
		// The score page is found by its Time line rather than a fixed index, as lines above it
		// may differ.
		String[] page = h.screen().split("\n");
		int at = 0;
		while (!page[at].startsWith("Time   X 10  : "))
			at++;
		int time = value(page[at]), health = value(page[at + 1]), perfect = value(page[at + 2]);
		assertTrue(page[at + 1].startsWith("Health X 5    : ") && page[at + 3].startsWith("Double KO    : "));
		assertTrue(page[at + 2].startsWith("Perfect         : ") && page[at + 4].startsWith("Score            : "));
		// The five lines after Time are Health, Perfect, Double KO, Score and Total; Score must
		// equal the four bonuses added up, and Total the canvas's final_total.
		assertEquals(time + health + perfect + value(page[at + 3]), value(page[at + 4]));
		assertEquals(h.m.screen.final_total, value(page[at + 5]));
		assertTrue(time > 0 && health > 0);
	}

	static int value(String line) {
		// Parses what follows the first colon, trimmed: "Score            : 940" gives 940.
		return Integer.parseInt(line.substring(line.indexOf(':') + 1).trim());
	}

	@Test
	public void savedProgressContinuesWithTheNextOpponentTotalAndTable() throws Exception {
		hardCampaign();
		h.winFight();
		h.winFight();
		awaitScreen("Van Damme\nV/S\nBody Slam", 30);
		int total = h.m.screen.final_total;
		// SOFT_LEFT to the menu, UP wraps to Exit, FIRE exits, and exiting writes the record that
		// restart reads back.
		h.press(SOFT_LEFT);
		h.press(UP);
		h.press(FIRE);
		h = h.restart();
		// With a saved game the menu lists Continue first, so three DOWNs pass New Game and Help
		// to reach Settings.
		h.press(FIRE);
		h.press(DOWN);
		h.press(DOWN);
		h.press(DOWN);
		h.press(FIRE);
		// LEFT sets Easy (sv[0] becomes 0), yet the continued game keeps fin_level 1, so the saved
		// game carries its own table and ignores the current setting.
		h.press(LEFT);
		assertEquals(0, h.m.screen.sv[0]);
		h.press(SOFT_RIGHT);
		assertEquals("Continue", highlighted());
		h.press(FIRE);
		awaitScreen("Van Damme\nV/S\nBody Slam", 10);
		assertEquals(total, h.m.screen.final_total);
		assertEquals(1, h.m.screen.fin_level);
	}

	@Test
	public void losingTwoFightsIsGameOverAndAScoreThatMakesTheTableOpensNameEntry() {
		loseAfterAWin();
		h.press(FIRE);
		// With a score that makes the table, FIRE on Game Over shows the name entry, which is the
		// game's input displayable.
		assertSame(h.m.input, h.current());
		assertTrue(h.screen().contains("Score: " + h.m.screen.final_total));
	}

	@Test
	public void beatingShadowWinsTheCampaignAndFiveOpensNameEntry() {
		h = Handset.start();
		h.newGame(0);
		String[] opponents = {"Iron Fist", "Body Slam", "Shadow"};
		for (String opponent : opponents) {
			awaitScreen("Van Damme\nV/S\n" + opponent, 30);
			h.winFight();
			h.winFight();
		}
		// Two wins against each of the three opponents end the campaign; draw_message must be
		// false so that FIRE reaches the victory screen's handler.
		h.await("the victory screen", () -> h.m.screen.winover, 30);
		assertFalse(h.m.screen.draw_message);
		h.press(FIRE);
		assertSame(h.m.input, h.current());
	}

	@Test
	public void quickMatchShowsEachOpponentAndEndsInGameOverWithoutScore() {
		h = Handset.start();
		h.newGame(1);
		String choice = h.screen();
		assertTrue(choice.contains("\nSelect Opponent\nimage 28783c\n") && choice.contains("\nIron Fist\n"));
		// RIGHT steps through the opponents; four RIGHTs from Iron Fist land on Body Slam, so the
		// list wraps after Shadow.
		h.press(RIGHT);
		String next = h.screen();
		assertTrue(next.contains("image 96643c\n") && next.contains("\nBody Slam\n"));
		h.press(RIGHT);
		next = h.screen();
		assertTrue(next.contains("image 3c3c3c\n") && next.contains("\nShadow\n"));
		h.press(RIGHT);
		h.press(RIGHT);
		h.press(FIRE);
		awaitScreen("Van Damme\nV/S\nBody Slam", 10);
		h.winFight();
		h.winFight();
		awaitScreen("Game Over", 30);
		// Two wins end a quick match, and a quick match scores nothing (calculate_score leaves
		// final_total at 0 in mode 1).
		assertEquals(0, h.m.screen.final_total);
	}

	@Test
	public void softKeyLeavesTheFightAndContinueResumesIt() {
		h = Handset.startFight();
		h.await("the clock", () -> h.m.screen.time_counter > 10, 5);
		h.press(SOFT_LEFT);
		int time = h.m.screen.time_counter;
		// The enemy's health is changed while the menu shows; finding it unchanged after Continue
		// proves the fight resumed rather than restarting.
		h.m.en.health = 60;
		assertEquals("Continue", highlighted());
		h.press(FIRE);
		assertSame("canvas", h.m.type);
		assertEquals(60, h.m.en.health);
		h.await("the clock going on", () -> h.m.screen.time_counter > time + 3, 5);
		// The clock carries on from where it stood and has not leapt far beyond it.
		assertTrue(h.m.screen.time_counter < time + 30);
	}

	@Test
	public void hiddenFightPausesUntilAKey() {
		h = Handset.startFight();
		Display display = Display.getDisplay(h.m);
		// Showing a Form and then the canvas again hides the fight as an interruption would; each
		// sync lets the show and hide events be handled.
		display.setCurrent(new Form("Call"));
		h.sync();
		display.setCurrent(h.m.screen);
		h.sync();
		assertTrue(h.screen().contains("Game Paused"));
		int time = h.m.screen.time_counter;
		Handset.sleep(500);
		// Half a second with the clock unchanged shows the loop is paused, not just slowed.
		assertEquals(time, h.m.screen.time_counter);
		h.press(DOWN);
		h.await("the clock going on", () -> h.m.screen.time_counter > time, 5);
		assertFalse(h.screen().contains("Game Paused"));
	}

	@Test
	public void helpPagesWithArrowsAndBackReturnsToTheMenu() {
		h = Handset.start();
		h.press(FIRE);
		h.press(DOWN);
		h.press(FIRE);
		PForm help = (PForm) h.current();
		String page = h.screen();
		assertTrue(page, page.contains("\nHelp\nAbducted by an evil madman,"));
		// Text records each arrow triangle by its first vertex's y, so the first page shows the
		// arrow at 195 and not the one at 33.
		assertTrue(page, page.contains("triangle 195") && !page.contains("triangle 33"));
		h.press(DOWN);
		// DOWN moves start by one page of maxDis + 1 lines; UP returns it to 0.
		assertEquals(help.maxDis + 1, help.start);
		assertTrue(h.screen(), h.screen().contains("triangle 33"));
		h.press(UP);
		assertEquals(0, help.start);
		h.press(SOFT_RIGHT);
		assertSame(h.m.screen, h.current());
		assertSame("menu", h.m.type);
	}

	@Test
	public void aboutShowsItsTextAndBackReturnsToTheMenu() {
		h = Handset.start();
		h.press(FIRE);
		// Two UPs from New Game wrap past Exit to About.
		h.press(UP);
		h.press(UP);
		h.press(FIRE);
		String about = h.screen();
		assertTrue(about, about.contains("\nAbout\nCopyright: Acme Interactive \n"));
		assertTrue(about.contains("Van Damme Kick Boxing2 \nVersion 1.0 \n"));
		h.press(SOFT_RIGHT);
		assertSame(h.m.screen, h.current());
		assertTrue(h.screen().contains("\nMenu\n"));
	}

	@Test
	public void settingsPickTheNextGamesTableAndAreStoredOnExit() throws Exception {
		h = Handset.start();
		h.press(FIRE);
		h.press(DOWN);
		h.press(DOWN);
		h.press(FIRE);
		assertTrue(h.screen().contains("Difficulty : Easy"));
		h.press(RIGHT);
		assertTrue(h.screen().contains("Difficulty : Hard"));
		h.press(SOFT_RIGHT);
		h.press(FIRE);
		h.press(FIRE);
		h.awaitFight();
		// A game begun after choosing Hard takes fin_level 1.
		assertEquals(1, h.m.screen.fin_level);
		h.press(SOFT_LEFT);
		h.press(UP);
		h.press(FIRE);
		h = h.restart();
		// Exit stores the setting, so the new game reads Hard back as sv[0] = 1.
		assertEquals(1, h.m.screen.sv[0]);
	}

	@Test
	public void highScoresShowTheDifficultysTableAndSwitchTables() {
		h = Handset.start();
		h.press(FIRE);
		chooseHard();
		// Three UPs from New Game pass Exit and About to High Scores, which opens on the table of
		// the chosen difficulty.
		h.press(UP);
		h.press(UP);
		h.press(UP);
		h.press(FIRE);
		assertTrue(h.screen().contains("<- HARD ->\nRank\nName\nScore\n1\nPlayer1\n 950\n2\nPlayer2\n 950\n"));
		h.press(RIGHT);
		String easy = h.screen();
		assertTrue(easy.contains("<- EASY ->\nRank\nName\nScore\n1\nPlayer1\n 1400\n"));
		// The Easy table's fifth and last row is Player5 with 1000.
		assertTrue(easy.endsWith("5\nPlayer5\n 1000\n"));
		h.press(LEFT);
		assertTrue(h.screen().contains("<- HARD ->"));
		h.press(SOFT_LEFT);
		assertSame(h.m.screen, h.current());
	}

	@Test
	public void nameEntryTypesAndSubmitsIntoTheTableInOrder() {
		loseAfterAWin();
		int total = h.m.screen.final_total;
		h.press(FIRE);
		// In name entry FIRE types the key under the cursor and RIGHT moves it one key on, typing
		// "Ab" (see RulesTest); SOFT_LEFT submits and shows the score table.
		h.press(FIRE);
		h.press(RIGHT);
		h.press(FIRE);
		h.press(SOFT_LEFT);
		assertSame(h.m.scoreScreen, h.current());
		String table = h.screen();
		assertTrue(table, table.contains("<- HARD ->\nRank\nName\nScore\n1\n"));
		assertTrue(table, table.contains("\nAb\n " + total + "\n") && !table.contains("Player5"));
		// rows[0] is "Score" and rows then come in threes of rank, name and score, so rows[3],
		// rows[6] and onwards are scores, each checked against the one before.
		String[] rows = table.substring(table.indexOf("\nScore\n") + 1).split("\n");
		for (int i = 6; i < rows.length; i += 3)
			assertTrue(table, Integer.parseInt(rows[i].trim()) <= Integer.parseInt(rows[i - 3].trim()));
	}

	@Test
	public void exitWritesTheRecordAndEndsTheMidlet() throws Exception {
		h = Handset.start();
		h.press(FIRE);
		h.press(UP);
		h.press(FIRE);
		assertNotSame(h.m, MIDletBridge.getCurrentMIDlet());
		// The record holds the two tables' entry counts, ten name and score pairs as UTF strings
		// (Easy first, then Hard), the difficulty as a UTF string, then four ints of the saved
		// game, all zero on a first start.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(Handset.record()));
		assertEquals(5, in.readInt());
		assertEquals(5, in.readInt());
		int[] scores = {1400, 1300, 1200, 1100, 1000, 950, 950, 900, 850, 800};
		for (int i = 0; i < 10; i++) {
			assertEquals("Player" + (i % 5 + 1), in.readUTF());
			assertEquals(Integer.toString(scores[i]), in.readUTF());
		}
		assertEquals("0", in.readUTF());
		assertEquals(0, in.readInt());
		assertEquals(0, in.readInt());
		assertEquals(0, in.readInt());
		assertEquals(0, in.readInt());
		// -1 from read() proves nothing follows the last int.
		assertEquals(-1, in.read());
	}

	@Test
	public void firstStartHasTheDefaultTables() {
		h = Handset.start();
		// On a first start the tables come from the game's defaults, and no game can be continued.
		assertEquals("[1400, 1300, 1200, 1100, 1000]", java.util.Arrays.toString(h.m.prefs.score1));
		assertEquals("[950, 950, 900, 850, 800]", java.util.Arrays.toString(h.m.prefs.score2));
		assertEquals("Player5", h.m.prefs.player_name2[4]);
		assertFalse(h.m.screen.cont);
	}
}
