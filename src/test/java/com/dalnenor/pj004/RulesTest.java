/*
 * Drives the game through scripted taps, back presses and dialog buttons on the host that
 * HostTestBase provides, then checks the board, result, counters and save file that the play
 * leaves behind. The tests share the static state of Player, Put and Settings, so each one sets
 * what it relies on, such as evaluateMsgCount or a record, just before acting. Board strings list
 * the top row first, with rows split by slashes. Squares are given as (x, y) with y counted from
 * the bottom, which is why LINES is flipped with 2 - y when written into rows.
 */
package com.dalnenor.pj004;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.util.Cryptographer;
import com.dalnenor.pj004.host.DeviceHost;
import com.dalnenor.pj004.item.area.Put;
import com.dalnenor.pj004.main.Player;
import com.dalnenor.pj004.main.Settings;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest extends HostTestBase {

	@Test
	public void newThinkKeepsOnlyWinningMovesOrDropsLosingOnes() {
		// O to move: (2,0) completes the bottom row
		Put.newThink(true, new int[][] { { 1, 1, 0 }, { 4, 4, 0 }, { 0, 0, 0 } });
		assertEquals(1, Put.nextPutListTop.size());
		assertEquals(2, Put.nextPutListTop.get(0).putX);
		assertEquals(0, Put.nextPutListTop.get(0).putY);
		// O to move, no win: every move but blocking (2,1) loses
		Put.newThink(true, new int[][] { { 1, 0, 0 }, { 4, 4, 0 }, { 0, 0, 0 } });
		assertEquals(1, Put.nextPutListTop.size());
		assertEquals(2, Put.nextPutListTop.get(0).putX);
		assertEquals(1, Put.nextPutListTop.get(0).putY);
	}

	@Test
	public void computerAtLevelThreeBlocksALineAboutToBeCompleted() {
		Player.initPlay(0, 2);
		steps("tap 4 7.5");
		char me = yourMark(), com = me == 'O' ? 'X' : 'O';
		// The player's mark sits at (0,0), and the tap at (1,0) makes two in the bottom row. A
		// computer that blocks must therefore answer at (2,0), which is what the check on the last
		// row expects.
		setBoard(".../.../" + me + "..");
		world().pressure = 0;
		tapSquare(1, 0);
		assertTrue(fact("board").endsWith("/" + me + me + com));
	}

	/**
	 * Holds the eight lines as (x, y) squares: the rows from the top (y = 2) down, the columns
	 * from the left, then the two diagonals. A line's index is the matchLine value expected when
	 * it wins.
	 */
	static final int[][][] LINES = { { { 0, 2 }, { 1, 2 }, { 2, 2 } }, { { 0, 1 }, { 1, 1 }, { 2, 1 } }, { { 0, 0 }, { 1, 0 }, { 2, 0 } },
			{ { 0, 0 }, { 0, 1 }, { 0, 2 } }, { { 1, 0 }, { 1, 1 }, { 1, 2 } }, { { 2, 0 }, { 2, 1 }, { 2, 2 } },
			{ { 0, 0 }, { 1, 1 }, { 2, 2 } }, { { 0, 2 }, { 1, 1 }, { 2, 0 } } };

	/** The mark of whoever is to move. */
	char mover() {
		// The side that moved first holds O, as DeviceHost's marks fact shows. So when isYourOrder
		// equals isYourFirst, O is to move.
		return world().isYourOrder == world().isYourFirst ? 'O' : 'X';
	}

	@Test
	public void eachLineEndsTheGameWithItsMatchLineAndAFullBoardDraws() {
		steps("tap 4 7.5", "tap 1.85 12.5");
		for (int i = 0; i < LINES.length; i++) {
			// Each pass starts a fresh game, puts two of the mover's marks on line i and has the
			// mover fill the third square.
			steps("tap 6.15 2.1");
			char[][] rows = { "...".toCharArray(), "...".toCharArray(), "...".toCharArray() };
			// rows[0] is the top row, so y is flipped: a square of LINES[0] at y = 2 lands in
			// rows[0].
			rows[2 - LINES[i][0][1]][LINES[i][0][0]] = mover();
			rows[2 - LINES[i][1][1]][LINES[i][1][0]] = mover();
			setBoard(new String(rows[0]) + "/" + new String(rows[1]) + "/" + new String(rows[2]));
			tapSquare(LINES[i][2][0], LINES[i][2][1]);
			assertEquals(i, DeviceHost.field(world(), "matchLine"));
			assertFalse(fact("result").equals("playing"));
		}
		steps("tap 6.15 2.1");
		// Only (2,0) is empty, and either mark placed there completes nothing. The bottom row
		// already holds X and O, column 2 holds X and O, and both diagonals mix marks, so the
		// ninth move must draw.
		setBoard("OXO/OXX/XO.");
		int draws = Player.draw;
		tapSquare(2, 0);
		assertEquals("draw", fact("result"));
		assertEquals(-1, DeviceHost.field(world(), "matchLine"));
		assertEquals(draws + 1, Player.draw);
	}

	/** Ends the game on screen: whoever is to move completes the bottom row. */
	void finishGame() {
		char m = mover(), o = m == 'O' ? 'X' : 'O';
		// Each side gets two marks, and the opponent's pair sits in the top row, where it
		// completes nothing. The tap at (2,0) then wins for the mover, whichever mark that is.
		setBoard("" + o + o + "./.../" + m + m + ".");
		tapSquare(2, 0);
		assertFalse(fact("result").equals("playing"));
	}

	/**
	 * Gives the number of games stored for one level, where records is indexed from 0 (LV2 is 1).
	 */
	int recorded(int level) {
		Settings.Record r = Settings.records[level];
		return r.win + r.lose + r.draw;
	}

	@Test
	public void resultsCountOnlyInOnePlayerGamesBegunAsOneUpTo9999() {
		// the first game after viewing the ranking counts, under the level it began at (LV2, not LV3)
		steps("tap 4.25 4.5", "tap 7.5 10.55", "tap 4 7.5", "tap 5.15 12.5");
		int level = 1;
		finishGame();
		assertEquals(1, recorded(level));
		// switched to two players during the game: not counted
		steps("tap 6.15 2.1", "tap 1.85 12.5");
		finishGame();
		// begun as two players and switched back: not counted
		steps("tap 6.15 2.1", "tap 0.85 12.5");
		finishGame();
		// The two uncounted games leave the total over all three levels at the single game from
		// the start.
		assertEquals(1, recorded(0) + recorded(1) + recorded(2));
		// begun as one player again: counted, but never above 9999
		Settings.records[2].win = 9999;
		Settings.records[2].lose = 9999;
		steps("tap 6.15 2.1");
		finishGame();
		assertEquals(19998, Settings.records[2].win + Settings.records[2].lose);
		// The 1 here is the first game, still under index 1. So this game added no draw at LV3 and
		// nothing at the other levels.
		assertEquals(1, Settings.records[2].draw + recorded(0) + recorded(1));
	}

	@Test
	public void saveFileKeepsEveryValueAndResetsWhenDamagedOrMissing() throws Exception {
		Settings.bgmEnabled = false;
		Settings.seEnabled = false;
		Settings.evaluateMsgEnabled = false;
		Settings.evaluateMsgCount = 3;
		for (int i = 0; i < 3; i++) {
			Settings.records[i].win = 10 * i + 1;
			Settings.records[i].lose = 10 * i + 2;
			Settings.records[i].draw = 10 * i + 3;
		}
		// Joins every saved value through its string form, so one comparison after reloading
		// covers all of them.
		String saved = "" + Settings.bgmEnabled + Settings.seEnabled + Settings.evaluateMsgEnabled + Settings.evaluateMsgCount
				+ Settings.records[0] + Settings.records[1] + Settings.records[2];
		Settings.save(host.activity.getFileIO());
		Settings.init(true);
		assertTrue(Settings.load(host.activity.getFileIO()));
		assertEquals(saved, "" + Settings.bgmEnabled + Settings.seEnabled + Settings.evaluateMsgEnabled + Settings.evaluateMsgCount
				+ Settings.records[0] + Settings.records[1] + Settings.records[2]);

		// a checksum that does not match the values
		File save = new File(host.activity.getFilesDir(), ".tictactoe");
		List<String> lines = Files.readAllLines(save.toPath());
		// The first line, decrypted with the default key, gives the key for the other lines. The
		// last line is replaced with a value that is validly encrypted but does not match, so load
		// falls back to defaults (draw 0, BGM on).
		String key = Cryptographer.decrypt(Cryptographer.DEFAULT_KEY, lines.get(0));
		lines.set(lines.size() - 1, Cryptographer.encrypt(key, "12345"));
		Files.write(save.toPath(), lines);
		Settings.load(host.activity.getFileIO());
		assertEquals(0, Settings.records[2].draw);
		assertTrue(Settings.bgmEnabled);

		// no file: the first run's defaults, rating question on
		assertTrue(save.delete());
		// Set to false first, so the check below shows that load itself turned the rating question
		// back on.
		Settings.evaluateMsgEnabled = false;
		assertFalse(Settings.load(host.activity.getFileIO()));
		assertTrue(Settings.evaluateMsgEnabled);
		assertEquals(0, Settings.evaluateMsgCount);
	}

	/** Quits a game from the ranking screen's retry for the fifth time and returns what the quit printed. */
	String fifthQuit() {
		// Each quit adds one to the count, as the first quit in the rating test shows. Starting at
		// 4, this quit reaches the fifth.
		Settings.evaluateMsgCount = 4;
		steps("tap 6.5 5.05", "back");
		return host.step("press positive");
	}

	@Test
	public void ratingQuestionOnEveryFifthQuitAnswersYesNoAndLater() {
		steps("tap 4 7.5", "back", "press positive");
		assertEquals(1, Settings.evaluateMsgCount);
		assertEquals("none", fact("dialog"));

		String quit = fifthQuit();
		assertEquals("\"Enjoying the game? Please rate it in the store.\"", fact("dialog"));
		// The quit that asks the rating question requests no interstitial; the last quit in this
		// test, which asks nothing, does request one.
		assertFalse(quit.contains("interstitial"));
		steps("press negative");
		// The negative answer keeps the question on and restarts the count, so the question
		// returns five quits later.
		assertTrue(Settings.evaluateMsgEnabled);
		assertEquals(0, Settings.evaluateMsgCount);

		fifthQuit();
		// The positive answer opens the store address and turns the question off.
		assertTrue(host.step("press positive").contains("opened " + Settings.MARKET_URL));
		assertFalse(Settings.evaluateMsgEnabled);

		Settings.evaluateMsgEnabled = true;
		noStore();
		fifthQuit();
		steps("press positive");
		// With noStore in effect, the positive answer leaves the player on RankingScreen.
		assertEquals("RankingScreen", fact("screen"));
		Settings.evaluateMsgEnabled = true;
		fifthQuit();
		steps("press neutral");
		// The neutral answer also turns the question off, and the rate button shows exactly when
		// the question is off.
		assertFalse(Settings.evaluateMsgEnabled);
		assertEquals("shown", fact("rate button"));
		fifthQuit();
		assertEquals("none", fact("dialog"));
		assertTrue(Info.ad.requests.contains("interstitial"));
	}
}
