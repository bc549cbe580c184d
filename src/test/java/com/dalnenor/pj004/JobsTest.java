/*
 * Drives the started game as a user would, through the host's step lines: a tap at world
 * coordinates, back, a dialog press, pause, resume and restart. It reads back the facts the host
 * reports, such as the screen, music, board and dialog. Each test starts on the main menu from
 * HostTestBase, and settings or records are set directly where a case needs them. noStore makes
 * address launches find no app, so the cases that use it check that the screen stays.
 */
package com.dalnenor.pj004;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import com.dalnenor.fw.Info;
import com.dalnenor.pj004.assets.AstBg;
import com.dalnenor.pj004.assets.AstCmn;
import com.dalnenor.pj004.assets.AstLang;
import com.dalnenor.pj004.host.DeviceHost;
import com.dalnenor.pj004.main.Player;
import com.dalnenor.pj004.main.Settings;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** One test for each job the game does, run from the start as a user runs it. */
public class JobsTest extends HostTestBase {

	@Test
	public void startShowsMainMenuWithItsAssetsAndMusic() {
		assertEquals("MainMenuScreen", fact("screen"));
		// Widths and heights come from the decoded bitmaps, recorded by Texture.reload.
		assertEquals(1024, AstCmn.cmn_Tx.width);
		assertEquals(512, AstBg.bg_Tx.width);
		assertEquals(256, AstLang.lang_Tx.height);
		assertEquals("playing", fact("music"));
		assertEquals("Thank you for playing!", ShadowToast.getTextOfLatestToast());
		// setScreen for the start screen posts the first banner request through Info.handler.
		assertEquals("banner shown", Info.ad.requests.get(0));
	}

	@Test
	public void mainMenuButtonsLeadToTheirScreensAndSettings() {
		steps("tap 3 4.5");
		assertEquals("HelpScreen", fact("screen"));
		steps("back", "tap 4.25 4.5");
		assertEquals("RankingScreen", fact("screen"));
		steps("back", "tap 5.5 4.5");
		assertEquals("OptionsScreen", fact("screen"));
		steps("back", "tap 4.75 3.25", "tap 6 3.25");
		assertEquals("silent", fact("music"));
		assertFalse(Settings.bgmEnabled || Settings.seEnabled);
		assertTrue(host.step("tap 6.1 6").contains("opened " + Settings.HIZA_GAMES_URL));
		noStore();
		Settings.evaluateMsgEnabled = false;
		// With no store, the launch fails inside AbstractActivity.startActivity, which drops the
		// error, so the menu stays.
		steps("tap 4 6", "tap 6.1 6");
		assertEquals("MainMenuScreen", fact("screen"));
		steps("tap 4 7.5");
		assertEquals("GameScreen", fact("screen"));
	}

	@Test
	public void mainMenuExitAndBackEndTheActivity() {
		steps("back");
		assertTrue(host.activity.isFinishing());
		// The first activity is finishing, so a fresh game is started for the exit button.
		startGame();
		steps("tap 2 3.25");
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void gameAgainstTheComputerPlacesAnswersAndCountsAWin() {
		Player.initPlay(0, 2);
		steps("tap 4 7.5");
		assertEquals("you", fact("turn"));
		setBoard(".../.../...");
		// The computer answers at once, so two marks stand and the turn is yours again.
		tapSquare(1, 1);
		assertEquals("you", fact("turn"));
		assertEquals(2, fact("board").replace(".", "").replace("/", "").length());
		char me = yourMark(), com = me == 'O' ? 'X' : 'O';
		// Rows are given top first: the computer holds two of the top row and you two of the
		// bottom, so square (2, 0) completes yours.
		setBoard("" + com + com + "./.../" + me + me + ".");
		tapSquare(2, 0);
		assertEquals("you win", fact("result"));
		assertEquals(1, Settings.records[2].win);
	}

	@Test
	public void twoPlayersTakeTurnsByTouchWithoutRecords() {
		steps("tap 4 7.5", "tap 1.85 12.5");
		assertEquals("2P", fact("mode"));
		setBoard(".../.../...");
		boolean first = world().isYourOrder;
		tapSquare(0, 0);
		assertEquals(!first, world().isYourOrder);
		tapSquare(1, 0);
		assertEquals(first, world().isYourOrder);
		String b = fact("board");
		assertTrue(b.endsWith("OX.") || b.endsWith("XO."));
		steps("tap 6.15 2.1");
		char p1 = yourMark(), p2 = p1 == 'O' ? 'X' : 'O';
		setBoard(p1 + "" + p1 + "./" + p2 + p2 + "./...");
		// By tapSquare's formula, 6.333, 9.633 is square (2, 2), finishing the first player's top
		// row, and 6.333, 7.3 is (2, 1), finishing the second's middle row, so whoever moves wins.
		host.step(world().isYourOrder ? "tap 6.333 9.633" : "tap 6.333 7.3");
		assertNotEquals("playing", fact("result"));
		assertEquals(0, Settings.records[1].win + Settings.records[1].lose);
	}

	@Test
	public void gameButtonsSetLevelBackgroundRetryAndQuit() {
		steps("tap 4 7.5", "tap 5.15 12.5");
		assertEquals("1P level 3", fact("mode"));
		int bg = Integer.parseInt(fact("background"));
		steps(bg < 5 ? "tap 7.75 7.3" : "tap 0.25 7.3");
		assertEquals(bg < 5 ? bg + 1 : bg - 1, Integer.parseInt(fact("background")));
		setBoard("O.X/.X./O..");
		steps("tap 6.15 2.1");
		// Retry leaves at most three marks of the five set above.
		assertTrue(fact("board").replace(".", "").length() <= 3);
		steps("tap 7.15 2.1");
		assertEquals("\"Quit this game?\"", fact("dialog"));
		steps("press negative");
		assertEquals("GameScreen", fact("screen"));
		steps("back", "press positive");
		assertEquals("RankingScreen", fact("screen"));
		assertEquals("shown", fact("retry button"));
		// Quitting through the dialog ends on the ranking screen with its retry button and
		// requests an interstitial ad.
		assertTrue(Info.ad.requests.contains("interstitial"));
	}

	@Test
	public void rankingShowsRecordsRatesRetriesAndCloses() {
		Settings.records[1].win = 3;
		Settings.evaluateMsgEnabled = false;
		steps("tap 4.25 4.5");
		// records[1] is reported as level 2, so its win of 3 reads 3/0/0.
		assertEquals("3/0/0", fact("level 2 win/lose/draw"));
		assertTrue(host.step("tap 4 5.05").contains("opened market://details?id=com.dalnenor.pj004.main"));
		noStore();
		steps("tap 4 5.05");
		assertEquals("RankingScreen", fact("screen"));
		steps("tap 7.5 10.55");
		assertEquals("MainMenuScreen", fact("screen"));
		// From the game, quitting leads to the ranking screen, whose button at 6.5, 5.05 starts a
		// new game.
		steps("tap 4 7.5", "back", "press positive", "tap 6.5 5.05");
		assertEquals("GameScreen", fact("screen"));
		steps("back", "press positive", "back");
		assertEquals("MainMenuScreen", fact("screen"));
	}

	@Test
	public void helpTurnsPagesOpensCreditsAndCloses() {
		steps("tap 3 4.5", "tap 7.75 6.8");
		assertEquals("2", fact("help page"));
		assertTrue(host.step("tap 4 5.45").contains("opened http://maoudamashii.jokersounds.com/"));
		steps("tap 0.25 6.8");
		assertEquals("1", fact("help page"));
		steps("tap 7.5 13.1");
		assertEquals("MainMenuScreen", fact("screen"));
	}

	@Test
	public void optionsToggleSoundAndClearRecordsAfterConfirmation() {
		Settings.records[0].lose = 5;
		steps("tap 5.5 4.5", "tap 2.5 6.55", "tap 3.75 6.55");
		assertEquals("silent", fact("music"));
		assertFalse(Settings.seEnabled);
		steps("tap 5.5 6.55");
		assertEquals("\"Clear all records and settings?\"", fact("dialog"));
		steps("press positive");
		// Confirming clears the records and turns both sound settings back on, so the music plays
		// again.
		assertEquals(0, Settings.records[0].lose);
		assertTrue(Settings.bgmEnabled && Settings.seEnabled);
		assertEquals("playing", fact("music"));
		steps("tap 7.5 9.05");
		assertEquals("MainMenuScreen", fact("screen"));
	}

	@Test
	public void recordsAndSettingsSurviveARestartAndADamagedFileResets() throws Exception {
		Settings.records[2].draw = 7;
		// The sound-effect switch turned off on the menu is saved and read back after the restart.
		steps("tap 6 3.25", "restart");
		assertEquals(7, Settings.records[2].draw);
		assertFalse(Settings.seEnabled);
		File save = new File(host.activity.getFilesDir(), ".tictactoe");
		List<String> lines = new ArrayList<String>(Files.readAllLines(save.toPath()));
		// Changing the fifth line alone makes load discard the file and fall back to defaults: no
		// draws and sound effects on.
		lines.set(4, "4");
		Files.write(save.toPath(), lines);
		Settings.load(host.activity.getFileIO());
		assertEquals(0, Settings.records[2].draw);
		assertTrue(Settings.seEnabled);
	}

	@Test
	public void pauseAndResumePauseTheMusicAndReloadTextures() {
		Object id = DeviceHost.field(AstCmn.cmn_Tx, "textureId");
		steps("pause");
		assertEquals("silent", fact("music"));
		// The host counts the texture names GL has generated.
		int made = (int) DeviceHost.field(host, "textureIds");
		steps("resume");
		assertEquals("playing", fact("music"));
		assertNotEquals(id, DeviceHost.field(AstCmn.cmn_Tx, "textureId"));
		// background, common and language textures, each made once
		assertEquals(made + 3, DeviceHost.field(host, "textureIds"));
		assertEquals("MainMenuScreen", fact("screen"));
	}

	@Test
	@Config(qualifiers = "ja")
	public void languageTexturesFallBackToEnglishAndHelpHasAJapanesePage() {
		assertEquals("ja", Info.lang);
		// No Japanese language texture is used; the English file is loaded instead.
		assertEquals("lang/lang_en.png", DeviceHost.field(AstLang.lang_Tx, "fileName"));
		steps("tap 3 4.5", "tap 7.75 6.8");
		assertEquals("bg_help_2_jp.png", DeviceHost.field(AstBg.bg_Tx, "fileName"));
	}
}
