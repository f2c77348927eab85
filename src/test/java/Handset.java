import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * The phone for the tests: Jcvd running in MicroEmulator's headless host with the game's device
 * descriptor, keys sent to the displayable the Display holds, and what a screen shows read off
 * its paint.
 */
class Handset {

	static final int SOFT_LEFT = -21, SOFT_RIGHT = -22, UP = 50, LEFT = 52, FIRE = 53, RIGHT = 54, DOWN = 56;

	Jcvd m;

	/** A new emulator, so an empty record store, with Jcvd started and on its splash screen. */
	static Handset start() {
		Headless.main(new String[] {"--appclassloader", "system", "--device", "device/jcvd.xml", "Jcvd"});
		return attach();
	}

	/** A new emulator with Jcvd started, a campaign begun and its first fight under way. */
	static Handset startFight() {
		Handset h = start();
		h.newGame(0);
		h.awaitFight();
		return h;
	}

	/** Jcvd started again in the same emulator, over the same record store. */
	Handset restart() {
		stop();
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return attach();
	}

	private static Handset attach() {
		Handset h = new Handset();
		h.m = (Jcvd) MIDletBridge.getCurrentMIDlet();
		h.await("the splash", () -> h.m.type == "splash", 10);
		return h;
	}

	/** Ends the game's threads, which would otherwise outlive the test. */
	void stop() {
		m.screen.running = false;
		m.input.running = false;
		m.input.animate = false;
	}

	DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(m).getDisplayAccess();
	}

	Displayable current() {
		return display().getCurrent();
	}

	/** A key pressed and then released, as a thumb does: each is handled before the next is sent. */
	void press(int key) {
		hold(key);
		release(key);
	}

	void hold(int key) {
		display().keyPressed(key);
		sync();
	}

	void release(int key) {
		display().keyReleased(key);
		sync();
	}

	/** Waits until the key events sent so far, and the events their handling posted, are handled. */
	void sync() {
		for (int i = 0; i < 2; i++) {
			// The context is read once: a key that exits can destroy it between a check and a use.
			MIDletContext context = MIDletBridge.getMIDletContext(m);
			DisplayAccess access = context == null ? null : context.getMIDletAccess().getDisplayAccess();
			if (access == null)
				return;
			CountDownLatch done = new CountDownLatch(1);
			access.getDisplay().callSerially(done::countDown);
			try {
				done.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The strings the current displayable draws, one a line. */
	String screen() {
		Text g = new Text();
		display().paint(g);
		return g.text.toString();
	}

	interface Condition {
		boolean holds();
	}

	void await(String what, Condition c, int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			sleep(20);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** From the splash through the menus into a campaign (modes item 0) or quick match (item 1). */
	void newGame(int modeItem) {
		press(FIRE);
		press(FIRE);
		if (modeItem == 1)
			press(DOWN);
		press(FIRE);
	}

	/** Waits for the fight itself, after the messages that open it, and its first tick. */
	void awaitFight() {
		await("a fight", () -> m.screen.drawtype == "fight" && !m.screen.draw_message && !m.screen.is_round_over, 30);
	}

	/**
	 * Plays the next fight to Van Damme's win: the enemy's health is set where one hit knocks it
	 * down, and Van Damme jabs until the knock-out.
	 */
	void winFight() {
		awaitFight();
		m.en.health = 5;
		jabUntil("the knock-out", () -> m.screen.is_round_over && m.screen.winner == "vd");
	}

	/**
	 * Van Damme jabs (1) whenever he stands, one key a tick: the game reads one key sequence a
	 * tick, and two jabs in one tick match no move. His health is kept up on each pass, so the
	 * enemy's answers cannot knock him out first.
	 */
	void jabUntil(String what, Condition c) {
		long end = System.currentTimeMillis() + 40000;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			m.vd.health = 100;
			if (m.screen.vdaction == "stand" && m.screen.keys_pressed[0] == 0)
				press(49);
			sleep(150);
		}
	}

	/** Plays the next fight to the enemy's win: Van Damme, at 5 health, stands until knocked out. */
	void loseFight() {
		awaitFight();
		m.vd.health = 5;
		await("the enemy's win", () -> m.screen.is_round_over && m.screen.winner != "vd", 40);
	}

	/** Record 1 of the record store "Jcvd", as the game wrote it. */
	static byte[] record() throws Exception {
		RecordStore rs = RecordStore.openRecordStore("Jcvd", false);
		try {
			return rs.getRecord(1);
		} finally {
			rs.closeRecordStore();
		}
	}

	/** A Graphics that keeps the strings drawn on it, one a line, and draws nothing else. */
	static class Text extends Graphics {
		final StringBuilder text = new StringBuilder();

		public void drawString(String s, int x, int y, int anchor) {
			text.append(s).append('\n');
		}

		public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
			text.append("triangle ").append(y1).append('\n');
		}

		public void drawImage(Image img, int x, int y, int anchor) {
			int[] rgb = new int[1];
			img.getRGB(rgb, 0, 1, 0, 0, 1, 1);
			text.append("image ").append(Integer.toHexString(rgb[0] & 0xffffff)).append('\n');
		}

		public void setFont(Font font) {}
		public void setColor(int rgb) {}
		public void setClip(int x, int y, int width, int height) {}
		public void clipRect(int x, int y, int width, int height) {}
		public void translate(int x, int y) {}
		public void fillRect(int x, int y, int width, int height) {}
		public void drawRect(int x, int y, int width, int height) {}
		public void drawLine(int x1, int y1, int x2, int y2) {}
		public void fillArc(int x, int y, int width, int height, int start, int arc) {}
		public void fillRoundRect(int x, int y, int width, int height, int aw, int ah) {}
		public void drawRoundRect(int x, int y, int width, int height, int aw, int ah) {}
		public void drawRegion(Image img, int xs, int ys, int w, int h, int t, int x, int y, int anchor) {}
	}
}
