/*
 * Checks single rules of the game by calling its methods and setting its fields directly, mostly
 * on a canvas whose loop has been stopped so nothing changes under the test. Each test starts the
 * emulator through Handset, either at the splash or, through fightWithoutLoop, in a campaign's
 * first fight, and stop() after it ends the game's threads. Record tests write the store "Jcvd" by
 * hand or through Prefs.save and load it again through Prefs.getInstance, and messages() is driven
 * step by step through next() to trace the campaign's and the quick match's flow.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

/**
 * The rules the jobs rest on: the record and its tables, name entry's edits, the text pages,
 * the score, the key sequences and the power they need, the message flow and the loop's pace.
 */
public class RulesTest {

	Handset h;
	/**
	 * The canvas under test, set by fightWithoutLoop; tests that start at the splash leave it
	 * null.
	 */
	JcvdCanvas c;

	@After
	public void stop() {
		if (h != null)
			h.stop();
	}

	/** A campaign's first fight, with the game loop ended so that a test drives the canvas alone. */
	void fightWithoutLoop() {
		h = Handset.startFight();
		c = h.m.screen;
		c.running = false;
		// The pause gives the loop time to leave its current tick before a test starts changing
		// fields.
		Handset.sleep(300);
	}

	@Test
	public void recordKeepsBothTablesAndTheSavedGameAndAShortTableAddsNoSameEntryTwice() throws Exception {
		h = Handset.start();
		Prefs p = h.m.prefs;
		// Fresh null arrays stand for an empty Hard table of five places.
		p.player_name2 = new String[5];
		p.score2 = new int[5];
		p.add_score("Ann", 500, 1);
		// The same name and score added twice take one place; with Ann at 600 and Bob at 700 three
		// places fill (500 + 600 + 700 = 1800) and the fourth stays null.
		p.add_score("Ann", 500, 1);
		p.add_score("Ann", 600, 1);
		p.add_score("Bob", 700, 1);
		assertNull(p.player_name2[3]);
		assertEquals(1800, p.score2[0] + p.score2[1] + p.score2[2]);
		// A table with free places takes any score, here 1.
		assertTrue(p.top_score(1, 1));
		assertArrayEquals(new int[] {1400, 1300, 1200, 1100, 1000}, p.score1);
		p.settings((byte) 1);
		p.enemy = 3;
		p.final_total = 4321;
		p.mypower = 100;
		p.fin_level = 1;
		// save(true) writes the saved game along with the tables and difficulty, and getInstance
		// reads all of it back.
		p.save(true);
		Prefs q = Prefs.getInstance(h.m);
		assertArrayEquals(p.player_name1, q.player_name1);
		assertArrayEquals(p.score1, q.score1);
		assertArrayEquals(p.player_name2, q.player_name2);
		assertArrayEquals(p.score2, q.score2);
		assertEquals(1, q.difficulty);
		assertEquals(3, q.enemy);
		assertEquals(4321, q.final_total);
		assertEquals(100, q.mypower);
		assertEquals(1, q.fin_level);
	}

	@Test
	public void recordWithoutTheSavedGameStillLoadsItsTablesAndAnUnreadableOneStillStarts() throws Exception {
		h = Handset.start();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Entry counts of 1 and 1, Ann 700 in Easy, Bob 600 in Hard, the difficulty "1", and none
		// of the saved game's ints.
		out.writeInt(1);
		out.writeInt(1);
		out.writeUTF("Ann");
		out.writeUTF("700");
		out.writeUTF("Bob");
		out.writeUTF("600");
		out.writeUTF("1");
		byte[] b = bytes.toByteArray();
		RecordStore rs = RecordStore.openRecordStore("Jcvd", false);
		rs.setRecord(1, b, 0, b.length);
		rs.closeRecordStore();
		Prefs q = Prefs.getInstance(h.m);
		assertEquals("Ann", q.player_name1[0]);
		assertEquals(600, q.score2[0]);
		assertNull(q.player_name1[1]);
		assertEquals(1, q.difficulty);
		// With no saved game in the record, enemy stays at 0.
		assertEquals(0, q.enemy);
		rs = RecordStore.openRecordStore("Jcvd", false);
		// Record ids are not reused by the record store, so the added record is not record 1;
		// restart still brings up a new midlet, with empty tables.
		rs.deleteRecord(1);
		rs.addRecord(b, 0, b.length);
		rs.closeRecordStore();
		Jcvd before = h.m;
		h = h.restart();
		assertNotSame(before, h.m);
		assertNull(h.m.prefs.player_name1[0]);
	}

	@Test
	public void fullTableTakesOnlyAScoreAboveItsLowest() {
		h = Handset.start();
		Prefs p = h.m.prefs;
		// The Easy table is full with 1000 lowest: a tie is refused and 1001 replaces Player5 at
		// the bottom, while the Hard table is left alone.
		assertFalse(p.top_score(1000, 0));
		assertTrue(p.top_score(1001, 0));
		p.add_score("Zed", 1000, 0);
		assertEquals("Player5", p.player_name1[4]);
		p.add_score("Zed", 1001, 0);
		assertEquals("Zed", p.player_name1[4]);
		assertEquals(1001, p.score1[4]);
		assertEquals("Player5", p.player_name2[4]);
		p.add_score("Top", 5000, 0);
		// After 5000 the table reads 5000, 1400, 1300, 1200, 1100, so 1101 now qualifies.
		assertTrue(p.top_score(1101, 0));
	}

	/**
	 * Places the cursor on the key at row and column and types it without any key event.
	 */
	void key(TextInput t, int row, int column) {
		t.vertical_point = row;
		t.horizontal_point = column;
		t.select_char();
	}

	@Test
	public void nameEntryCapitalisesOnceShiftLatchesAndEditsKeepTheirBounds() {
		h = Handset.start();
		TextInput t = h.m.input;
		t.init(1234);
		// The first letter is capitalised and the second is not; (3, 6) latches capitals until
		// pressed again, giving "AbCDe".
		key(t, 1, 0);
		key(t, 1, 1);
		assertEquals("Ab", t.inserted_text);
		key(t, 3, 6);
		key(t, 1, 2);
		key(t, 1, 3);
		key(t, 3, 6);
		key(t, 1, 4);
		assertEquals("AbCDe", t.inserted_text);
		for (int i = 0; i < 5; i++)
			key(t, 0, i);
		// Five digit presses add only three: the text stops at eight characters.
		assertEquals("AbCDe123", t.inserted_text);
		key(t, 3, 7);
		// (3, 7) drops the last character; after (3, 8) and (3, 7) the text is empty.
		assertEquals("AbCDe12", t.inserted_text);
		key(t, 3, 8);
		key(t, 3, 7);
		assertEquals("", t.inserted_text);
		h.m.screen.cont = true;
		// With the text empty, (3, 9) and a SOFT_LEFT release neither clear cont nor bring up the
		// score table.
		key(t, 3, 9);
		t.keyReleased(Handset.SOFT_LEFT);
		assertTrue(h.m.screen.cont);
		assertNotSame(h.m.scoreScreen, h.current());
	}

	/**
	 * The timeout fails the test instead of hanging it if a wrapping or paging loop runs on.
	 */
	@Test(timeout = 60000)
	public void textWrapsWithinTheLineSplitsLongWordsAndPagesToTheLastLine() {
		h = Handset.start();
		PForm f = new PForm("Help", h.m);
		String word = "Unbreakablewordthatiswiderthanawholeline";
		String text = "Unleash Van Damme's mighty array of kickboxing skills " + word + " to see him reach his goal.";
		f.append(text);
		f.append(" ");
		// The word is wider than a line, so it has to be split across lines.
		assertTrue(f.f.stringWidth(word) > f.linewidth);
		StringBuilder joined = new StringBuilder();
		for (int i = 0; i < f.wrapV.size(); i++) {
			String line = (String) f.wrapV.elementAt(i);
			assertTrue(line, f.f.stringWidth(line) <= f.linewidth);
			assertFalse(line.contains(word));
			joined.append(line);
		}
		// Lines joined without spaces give back the text without spaces, so splitting loses and
		// repeats nothing.
		assertEquals(text.replace(" ", ""), joined.toString().replace(" ", ""));
		// An appended " " becomes a blank last line.
		assertEquals("", ((String) f.wrapV.lastElement()).trim());
		for (int i = 0; i < 20; i++)
			f.append("line " + i);
		int size = f.wrapV.size(), page = f.maxDis + 1;
		// One more line keeps the last page partial: with 23 lines in pages of 8, DOWN stops at 22
		// / 8 * 8 = 16 and UP goes back to 8.
		if (size % page == 0)
			f.append("one more");
		for (int i = 0; i < 10; i++)
			f.keyPressed(Handset.DOWN);
		assertEquals((f.wrapV.size() - 1) / page * page, f.start);
		f.keyPressed(Handset.UP);
		assertEquals((f.wrapV.size() - 1) / page * page - page, f.start);
		String narrow = "";
		// The longest run of "i" that still fits with a space after it, so the line is stored with
		// its trailing space.
		while (f.f.stringWidth(narrow + " ") <= f.linewidth)
			narrow += "i";
		assertTrue(f.f.stringWidth(narrow) < f.linewidth);
		f.append(narrow);
		assertEquals(narrow + " ", f.wrapV.lastElement());
		while (f.wrapV.size() % page != 0)
			f.append("more");
		for (int i = 0; i < 10; i++)
			f.keyPressed(Handset.DOWN);
		// With the line count a whole number of pages, 24 in pages of 8, DOWN stops at 16 and UP
		// goes back to 8.
		assertEquals(f.wrapV.size() - page, f.start);
		f.keyPressed(Handset.UP);
		assertEquals(f.wrapV.size() - 2 * page, f.start);
	}

	@Test
	public void scoreAddsTimeHealthPerfectAndDoubleKoBonusesInTheCampaignOnly() {
		fightWithoutLoop();
		c.winner = "vd";
		c.round = 3;
		c.results = new byte[] {0, 0, 0};
		c.time_counter = 355;
		h.m.vd.health = 100;
		c.final_total = 100;
		c.calculate_score();
		// Round 3, a clock at 355 and full health give a time bonus of 540, 500 for health (100
		// times 5), then 500 and 1000 more; the sum is added to final_total.
		assertEquals(540 + 500 + 500 + 1000, c.curr_total);
		assertEquals(100 + 2540, c.final_total);
		c.round = 2;
		h.m.vd.health = 80;
		c.calculate_score();
		// In round 2 at 80 health the 500 and 1000 bonuses are gone and health gives 400, so 940
		// is added and final_total becomes 3580.
		assertEquals(540 + 400, c.curr_total);
		c.winner = "Iron Fist";
		c.calculate_score();
		// A lost fight scores 0 and leaves final_total where it stood.
		assertEquals(0, c.curr_total);
		assertEquals(2640 + 940, c.final_total);
		c.mode = 1;
		c.winner = "vd";
		c.calculate_score();
		// In mode 1, the quick match, the total is set to 0 even after a win.
		assertEquals(0, c.final_total);
	}

	String special(int key, int power) {
		c.vdaction = "stand";
		// A sequence of FIRE (5) and then the given key, with power set just for this try.
		c.keys_pressed = new byte[] {5, (byte) key, 0, 0};
		h.m.vd.power = (byte) power;
		c.decide_action_on_key_combination();
		// The keys are cleared whether or not a move was matched.
		assertEquals(0, c.keys_pressed[0] + c.keys_pressed[1]);
		return c.vdaction;
	}

	@Test
	public void eachSpecialNeedsItsPowerAndSomersaultGoesForward() {
		fightWithoutLoop();
		String[] moves = {"sweep", "kick360", "flying", "jump360", "splitpunch"};
		int[] keys = {8, 7, 2, 9, 3}, power = {40, 70, 80, 80, 90};
		for (int i = 0; i < moves.length; i++) {
			// One point short of each move's power leaves Van Damme standing; the exact amount
			// starts the move.
			assertSame(moves[i], "stand", special(keys[i], power[i] - 1));
			assertSame(moves[i], special(keys[i], power[i]));
		}
		h.m.vd.dir = "right";
		// Somersault needs no power, and its key is the one for facing forward: 6 when facing
		// right, 4 when facing left.
		assertSame("stand", special(4, 0));
		assertSame("somersault", special(6, 0));
		h.m.vd.dir = "left";
		assertSame("stand", special(6, 0));
		assertSame("somersault", special(4, 0));
	}

	@Test
	public void fightersTakeTheirPoseSizeAndAFarGapIsOutOfRange() {
		fightWithoutLoop();
		assertTrue(h.m.vd.width > 0 && h.m.vd.height > 0 && h.m.en.width > 0 && h.m.en.height > 0);
		c.vdaction = "stand";
		h.m.vd.dir = "right";
		h.m.vd.x = 60;
		// A gap of 130 beyond Van Damme's image width puts the fighters in distance class 5, and
		// Van Damme's x is not moved.
		h.m.en.x = (short) (60 + h.m.vd.curr_img_width + 130);
		c.calculate_distance();
		assertEquals(5, c.distance);
		assertEquals(60, h.m.vd.x);
	}

	void hit(String vdaction, String enaction) {
		c.vdaction = vdaction;
		c.enaction = enaction;
		// Clearing hit_taken and reaction_type makes each call a fresh collision.
		c.hit_taken = false;
		c.reaction_type = -1;
		c.reaction_on_collision(true);
	}

	@Test
	public void hitsTakeHealthAndLowHealthOrHeavyMovesKnockDown() {
		fightWithoutLoop();
		h.m.vd.health = 100;
		hit("stand", "kickonhead");
		assertSame("refacekick", c.vdaction);
		// The enemy's head kick and jab each take 5 health, each with its own reaction.
		assertEquals(95, h.m.vd.health);
		hit("stand", "jabbling");
		assertSame("restomach", c.vdaction);
		assertEquals(90, h.m.vd.health);
		h.m.en.health = 50;
		hit("punch", "stand");
		assertSame("refacekick", c.enaction);
		assertEquals(45, h.m.en.health);
		hit("flying", "stand");
		assertSame("fall", c.enaction);
		// A flying kick takes 20 and knocks the enemy down even at 45 health; at 5 health a plain
		// punch also knocks it down, to 0.
		assertEquals(25, h.m.en.health);
		h.m.en.health = 5;
		hit("punch", "stand");
		assertSame("fall", c.enaction);
		assertEquals(0, h.m.en.health);
	}

	/** Ends the current message at once and runs the step that follows it. */
	void next(String drawtype, int round, int... results) {
		c.drawtype = drawtype;
		c.round = (byte) round;
		c.results = new byte[] {(byte) results[0], (byte) results[1], (byte) results[2]};
		c.cnt = 20;
		c.draw_message = true;
		c.messages();
	}

	@Test
	public void campaignGoesFromFightToFightAndOpponentToOpponentUntilShadowIsBeaten() {
		fightWithoutLoop();
		c.winner = "vd";
		// After a won fight the steps run result, round, then fight; the fight message ends by
		// raising round and closing messages.
		next("result", 2, 0, 0, 0);
		assertEquals("round", c.drawtype);
		next("round", 2, 0, 0, 0);
		assertEquals("fight", c.drawtype);
		next("fight", 2, 0, 0, 0);
		assertEquals(3, c.round);
		assertFalse(c.draw_message);
		next("result", 3, 0, 1, 0);
		assertEquals("round", c.drawtype);
		// results holds who won each fight (1 for the enemy, as the clock test shows); at round 4
		// with Van Damme ahead two to one the next opponent, 3, is brought in and prefs.enemy
		// becomes 2.
		next("result", 4, 1, 0, 0);
		assertEquals("level", c.drawtype);
		assertEquals(3, h.m.en.EnemyName);
		assertEquals(2, h.m.prefs.enemy);
		next("result", 3, 0, 0, 0);
		// Two straight wins bring in Shadow (1, prefs.enemy 3); beating Shadow wins the campaign
		// and resets prefs.enemy to 0.
		assertEquals(1, h.m.en.EnemyName);
		assertEquals(3, h.m.prefs.enemy);
		next("result", 3, 0, 0, 0);
		assertTrue(c.winover && c.gameover);
		assertEquals(0, h.m.prefs.enemy);
	}

	@Test
	public void campaignLostIsGameOverAndOnlyATableScoreMayContinue() {
		fightWithoutLoop();
		c.winner = "Iron Fist";
		c.final_total = 0;
		// Two lost fights end the campaign; a total of 0 misses the table, so it cannot continue,
		// while 2000 makes it and offers Press 5.
		next("result", 3, 1, 1, 0);
		assertEquals("gameover", c.drawtype);
		assertEquals("You haven't made", c.line2);
		assertTrue(c.donot_cont);
		c.final_total = 2000;
		c.donot_cont = false;
		next("result", 4, 0, 1, 1);
		assertEquals("Press 5", c.line2);
		assertFalse(c.donot_cont);
	}

	@Test
	public void quickMatchIsBestOfThreeAndEndsInGameOver() {
		fightWithoutLoop();
		c.mode = 1;
		// One win each still needs another fight; two wins for Van Damme end the match in Game
		// Over.
		next("result", 2, 1, 0, 0);
		assertEquals("round", c.drawtype);
		next("result", 3, 1, 0, 0);
		assertEquals("round", c.drawtype);
		next("result", 3, 0, 0, 0);
		assertEquals("gameover", c.drawtype);
		next("gameover", 3, 0, 0, 0);
		assertEquals("Game Over", c.line1);
		assertTrue(c.gameover && c.donot_cont);
	}

	@Test
	public void fireAfterTheCampaignIsWonWithoutATableScoreReturnsToTheMenu() {
		fightWithoutLoop();
		c.gameover = true;
		c.winover = true;
		c.final_total = 0;
		// With no table score, FIRE after the won campaign goes back to the menu and leaves
		// nothing to continue.
		h.press(Handset.FIRE);
		assertSame("menu", h.m.type);
		assertFalse(c.cont);
	}

	@Test
	public void clockAtZeroEndsTheRoundForTheHealthier() {
		h = Handset.startFight();
		h.m.vd.health = 40;
		h.m.en.health = 60;
		// The clock ends the round at 900, where it is left; 880 makes that come within a few
		// seconds.
		h.m.screen.time_counter = 880;
		h.await("the round's end", () -> h.m.screen.is_round_over, 20);
		// The enemy has more health, so it wins and its win is stored as 1 in results[0].
		assertEquals("Iron Fist", h.m.screen.winner);
		assertEquals(1, h.m.screen.results[0]);
		assertEquals(900, h.m.screen.time_counter);
	}

	@Test
	public void loopTicksAboutTenTimesASecond() {
		h = Handset.startFight();
		int start = h.m.screen.time_counter;
		Handset.sleep(2000);
		int ticks = h.m.screen.time_counter - start;
		// The band of 8 to 50 ticks in two seconds allows for a slow or busy test machine.
		assertTrue("ticks in 2 s: " + ticks, ticks >= 8 && ticks <= 50);
	}
}
