/*
 * Shows the top three records on a panel over the main-menu background, with a close button, an
 * optional rate button and an optional retry button. The constructor fixes the layout and builds
 * the ranking text once through init. Each frame, update handles touches, the back key and a
 * one-time rating prompt, and present draws the rows, column labels and buttons. The rate button
 * exists only while Settings.evaluateMsgEnabled is false and retry only while Player.isRetry is
 * true, and update and present both check these flags the same way. Closing fades back to
 * MainMenuScreen, retry restarts play in GameScreen and rating opens Settings.MARKET_URL.
 */
package com.dalnenor.pj004.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.abs.AbstractScreen;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.io.input.Input;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.Button;
import com.dalnenor.fw.obj.StaticObject;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.pj004.assets.AstAudio;
import com.dalnenor.pj004.assets.AstBg;
import com.dalnenor.pj004.assets.AstCmn;
import com.dalnenor.pj004.assets.AstLang;
import com.dalnenor.pj004.main.Player;
import com.dalnenor.pj004.main.R;
import com.dalnenor.pj004.main.Settings;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class RankingScreen extends AbstractScreen {
	StaticObject mask;
	Button closeButton;

	StaticObject title;

	/**
	 * Preformatted rows for ranks 1 to 3, filled by init from Settings.records.
	 */
	String[] rankings;
	/**
	 * Baseline y of the lowest ranking row; the rows and the column header stack upward from it in
	 * present.
	 */
	float rY;

	Button evaluateButton;
	Button retryButton;

	float stateTime;

	Vector2 touchPoint;

	public RankingScreen() {
		guiCam = new Camera2D(Info.glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);

		mask = new StaticObject(4, 7.3f, 8, 7.5f);
		// Worked through: if outHeight is 7.5, the top is 11.05, close sits at 10.55, the title at
		// 10.05, rY at 6.8 and the rate and retry buttons at 5.05.
		float y = mask.position.y + mask.outHeight / 2;

		y -= 1 * 0.5f;
		closeButton = new Button(7.5f, y, 1, 1);
		y -= 1 * 0.5f;

		title = new StaticObject(4, y, 2.7f, 0.9f);
		y -= 6.5f * 0.5f;
		rY = y;
		y -= 3.5f * 0.5f;

		evaluateButton = new Button(4, y, 2, 1);
		retryButton = new Button(6.5f, y, 1.3f, 1.3f);

		touchPoint = new Vector2();

		batcher = new SpriteBatcher(Info.glGraphics, 500);

		// The rows are built only here, so records that change while this screen exists are not
		// shown unless init runs again.
		init();
	}

	public void init() {
		// Needs Settings.records to hold at least three non-null entries; each row is two spaces
		// and the rank number, followed by that record's own text.
		rankings = new String[3];

		rankings[0] = "  1" + Settings.records[0].toString();
		rankings[1] = "  2" + Settings.records[1].toString();
		rankings[2] = "  3" + Settings.records[2].toString();
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		if (stateTime >= 4) {
			stateTime = 0;
		}

		List<Input.TouchEvent> touchEvents = Info.activity.getInput().getTouchEvents();
		List<Input.KeyEvent> keyEvents = Info.activity.getInput().getKeyEvents();

		int len = touchEvents.size();
		boolean isEvent = false;
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			touchPoint.set(event.x, event.y);
			guiCam.touchToWorld(touchPoint);

			// 2: dragged
			if (event.type == 2) {
				closeButton.setTouch(OverlapTester.pointInRectangle(closeButton.bounds, touchPoint));
				// Rate and retry are highlighted only while they are shown, matching the checks in
				// present, so hidden buttons never light up.
				if (!Settings.evaluateMsgEnabled) {
					evaluateButton.setTouch(OverlapTester.pointInRectangle(evaluateButton.bounds, touchPoint));
				}
				if (Player.isRetry) {
					retryButton.setTouch(OverlapTester.pointInRectangle(retryButton.bounds, touchPoint));
				}
			}

			// 1: released
			if (event.type != 1) {
				continue;
			}

			if (OverlapTester.pointInRectangle(closeButton.bounds, touchPoint)) {
				AstAudio.playSound(AstAudio.clickSound);
				isEvent = true;
				break;
			}
			// The same visibility flags guard the release tests, so tapping where a hidden button
			// would be does nothing.
			if (!Settings.evaluateMsgEnabled && OverlapTester.pointInRectangle(evaluateButton.bounds, touchPoint)) {
				AstAudio.playSound(AstAudio.clickSound);
				evaluateButton.setTouch(false);
				// Opens the store link through a view intent; returning skips the rest of this
				// frame's input.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.MARKET_URL));
				Info.activity.startActivity(intent);
				return;
			}
			if (Player.isRetry && OverlapTester.pointInRectangle(retryButton.bounds, touchPoint)) {
				AstAudio.playSound(AstAudio.clickSound);
				// The retry button stays highlighted while the screen fades out.
				retryButton.setTouch(true);

				// Restarts with the mode and level from the finished game before switching to a
				// new GameScreen.
				Player.initPlay(Player.mode, Player.level);
				setFadeout(new GameScreen());
				return;
			}
		}

		len = keyEvents.size();
		for (int i = 0; i < len; i++) {
			Input.KeyEvent event = keyEvents.get(i);
			// 1: key up
			if (event.type != 1) {
				continue;
			}

			// 4: back key
			if (event.keyCode == 4) {
				// Releasing the back key exits the same way as the close button.
				AstAudio.playSound(AstAudio.clickSound);
				isEvent = true;
				break;
			}
		}

		if (isEvent) {
			setFadeout(new MainMenuScreen());
		} else if (Player.isEvaluateMsg) {
			// The rating prompt is raised only when the screen is not being left this frame; the
			// dialog is posted to Info.handler and shown from there.
			Info.handler.post(new Runnable() {
				@Override
				public void run() {
					DialogInterface.OnClickListener lsn1 = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AstAudio.playSound(AstAudio.clickSound);
							// Yes and No both clear evaluateMsgEnabled, which also makes the rate
							// button appear on this screen.
							Settings.evaluateMsgEnabled = false;
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.MARKET_URL));
							Info.activity.startActivity(intent);
						}
					};
					DialogInterface.OnClickListener lsn2 = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AstAudio.playSound(AstAudio.clickSound);
							Settings.evaluateMsgEnabled = false;
						}
					};
					AlertDialog.Builder bd = new AlertDialog.Builder(Info.activity);
					bd.setPositiveButton(Info.resources.getString(R.string.msg_yes), lsn1);
					bd.setNeutralButton(Info.resources.getString(R.string.msg_no), lsn2);
					// Next has no listener, so the dialog closes and evaluateMsgEnabled is left
					// unchanged.
					bd.setNegativeButton(Info.resources.getString(R.string.msg_next), null);
					bd.setMessage(Info.resources.getString(R.string.msg_evaluation));
					bd.show();
				}
			});
			// The request flag is cleared right after posting, so one request produces one dialog
			// rather than one per frame.
			Player.isEvaluateMsg = false;
		}
	}

	public void present(float deltaTime) {
		GL10 gl = Info.glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.setViewportAndMatrices();

		gl.glEnable(GL10.GL_TEXTURE_2D);
		batcher.beginBatch(AstBg.bg_Tx);
		batcher.drawSprite(4, 6.8f, 8, 13.620001f, AstBg.bg_Rg);
		batcher.endBatch();

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		batcher.beginBatch(AstCmn.cmn_Tx);
		batcher.drawSpriteObj(mask, AstCmn.mask_Rg);

		batcher.drawSpriteObj(closeButton, !closeButton.isTouch ? AstCmn.btn_smlR : AstCmn.btn_sml);
		batcher.drawSpriteObj(closeButton, AstCmn.close_Rg, 0.75f);

		batcher.drawSpriteObj(title, AstCmn.highscore_title_Rg);

		float y = rY;
		// Rows are drawn from rank 3 upward: with rY 6.8, rank 3 sits at 6.8, rank 2 at 7.3 and
		// rank 1 at 7.8, and y ends at 8.3.
		for (int i = 2; i >= 0; i--) {
			AstCmn.font2.drawTextL(batcher, rankings[i], 0.285f, y, 0.3333f, 0.48f, 1, 1, 1, 1);
			y += 0.5f;
		}

		// The column labels use the y left by the loop, one row above rank 1.
		batcher.drawSprite(0.98f, y, 0.705f, 0.375f, AstCmn.lv_header_Rg);
		batcher.drawSprite(3.0f, y, 0.94f, 0.375f, AstCmn.win_lable_Rg);
		batcher.drawSprite(4.83f, y, 1.175f, 0.375f, AstCmn.lose_lable_Rg);
		batcher.drawSprite(6.89f, y, 0.94f, 0.375f, AstCmn.draw_lable_Rg);

		if (!Settings.evaluateMsgEnabled) {
			batcher.drawSpriteObj(evaluateButton, !evaluateButton.isTouch ? AstCmn.btn_bigB : AstCmn.btn_big);
		}

		if (Player.isRetry) {
			batcher.drawSpriteObj(retryButton, !retryButton.isTouch ? AstCmn.btn_smlO : AstCmn.btn_sml);
			batcher.drawSpriteObj(retryButton, AstCmn.replay_Rg, 0.75f);
		}

		batcher.endBatch();
		// The rate label comes from AstLang.lang_Tx, so it needs its own batch after the
		// common-texture batch ends; it is drawn over the button base drawn earlier.
		batcher.beginBatch(AstLang.lang_Tx);

		if (!Settings.evaluateMsgEnabled) {
			batcher.drawSpriteObj(evaluateButton, AstLang.lang_rate, 0.9f);
		}

		batcher.endBatch();
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	protected boolean isOutBannerAd() {
		return true;
	}

	@Override
	public void resume() {
		// Reloads the main-menu background on each resume, since present draws from AstBg.bg_Tx.
		AstBg.setBackgroundTexture(AstBg.FILE_NAME_BG_MAINMENU);
	}

	@Override
	public void pause() {

	}

	@Override
	public void dispose() {

	}

}
