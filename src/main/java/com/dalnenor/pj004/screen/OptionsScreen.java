/*
 * Shows an options panel over the main-menu background with a close button and three controls:
 * music on/off, sound effects on/off, and a reset of scores and settings. The constructor lays out
 * the widgets top-down from the panel's upper edge. Each frame, update reads touch and key events
 * and flips static flags in Settings, and present reads the same flags to draw the "off" marks.
 * Closing the panel, or releasing the back key, fades back to MainMenuScreen, while the reset
 * first asks for confirmation in a dialog posted through Info.handler.
 */
package com.dalnenor.pj004.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;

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
import com.dalnenor.pj004.main.R;
import com.dalnenor.pj004.main.Settings;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class OptionsScreen extends AbstractScreen {
	StaticObject mask;
	Button closeButton;

	StaticObject title;
	Button bgmButton;
	Button seButton;
	Button settingClearButton;

	/**
	 * Reused for every touch event; after touchToWorld it holds the point in the camera's world
	 * units, which all hit tests use.
	 */
	Vector2 touchPoint;

	public OptionsScreen() {
		guiCam = new Camera2D(Info.glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);

		mask = new StaticObject(4, 7.3f, 8, 4.5f);
		// y walks down from the panel's top edge: if outHeight is the 4.5 given, the top is 7.3 +
		// 2.25 = 9.55, the close button sits at 9.05, the title at 8.55 and the three option
		// buttons at 6.55.
		float y = mask.position.y + mask.outHeight / 2;

		y -= 1 * 0.5f;
		closeButton = new Button(7.5f, y, 1, 1);
		y -= 1 * 0.5f;

		title = new StaticObject(4, y, 2.7f, 0.9f);
		y -= 4.0f * 0.5f;

		bgmButton = new Button(2.5f, y, 1, 1);
		seButton = new Button(3.75f, y, 1, 1);
		settingClearButton = new Button(5.5f, y, 1, 1);

		touchPoint = new Vector2();

		batcher = new SpriteBatcher(Info.glGraphics, 100);
	}

	public void update(float deltaTime) {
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
				// While dragging, each button is highlighted only while the finger is inside its
				// bounds, so sliding off a button removes its highlight.
				closeButton.setTouch(OverlapTester.pointInRectangle(closeButton.bounds, touchPoint));
				bgmButton.setTouch(OverlapTester.pointInRectangle(bgmButton.bounds, touchPoint));
				seButton.setTouch(OverlapTester.pointInRectangle(seButton.bounds, touchPoint));
				settingClearButton.setTouch(OverlapTester.pointInRectangle(settingClearButton.bounds, touchPoint));
			}

			// 1: released
			if (event.type != 1) {
				continue;
			}

			// A release on the close button stops scanning further touches and marks the exit; the
			// key loop still runs, and the fade happens at the end of update.
			if (OverlapTester.pointInRectangle(closeButton.bounds, touchPoint)) {
				AstAudio.playSound(AstAudio.clickSound);
				isEvent = true;
				break;
			}

			if (OverlapTester.pointInRectangle(bgmButton.bounds, touchPoint)) {
				AstAudio.playSound(AstAudio.clickSound);
				// Clears the highlight left by the drag handling, since this screen stays open
				// after the toggle.
				bgmButton.setTouch(false);
				// The music is started or paused at once to match the new flag; present reads the
				// same flag to draw the off mark.
				Settings.bgmEnabled = !Settings.bgmEnabled;
				if (Settings.bgmEnabled) {
					AstAudio.music.play();
				} else {
					AstAudio.music.pause();
				}
			}
			if (OverlapTester.pointInRectangle(seButton.bounds, touchPoint)) {
				AstAudio.playSound(AstAudio.clickSound);
				seButton.setTouch(false);
				// Only the flag changes here; present draws the off mark from it.
				Settings.seEnabled = !Settings.seEnabled;
			}

			if (OverlapTester.pointInRectangle(settingClearButton.bounds, touchPoint)) {
				AstAudio.playSound(AstAudio.clickSound);
				settingClearButton.setTouch(false);

				// The confirmation dialog is built inside a Runnable posted to Info.handler
				// instead of directly in update, and nothing is reset until the user answers.
				Info.handler.post(new Runnable() {
					@Override
					public void run() {
						DialogInterface.OnClickListener lsn = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Confirming clears scores and settings, then sets music volume to
								// 1 and starts playback regardless of the earlier bgm toggle.
								Settings.clearScore();
								Settings.clearSetting(false);
								AstAudio.music.setVolume(1);
								AstAudio.music.play();
							}
						};
						AlertDialog.Builder bd = new AlertDialog.Builder(Info.activity);
						bd.setPositiveButton(Info.resources.getString(R.string.msg_yes), lsn);
						// A null listener on No leaves everything unchanged; the dialog just
						// closes.
						bd.setNegativeButton(Info.resources.getString(R.string.msg_no), null);
						bd.setMessage(Info.resources.getString(R.string.msg_game_init));
						bd.show();
					}
				});
				// Returning ends this frame's handling: remaining touches, key events and the fade
				// check are all skipped.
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
				// Releasing the back key leaves the screen the same way as the close button.
				AstAudio.playSound(AstAudio.clickSound);
				isEvent = true;
				break;
			}
		}

		if (isEvent) {
			setFadeout(new MainMenuScreen());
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

		// The background is drawn before blending is enabled, so it fully covers the cleared
		// frame; blending is then turned on for the semi-transparent panel and buttons.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		batcher.beginBatch(AstCmn.cmn_Tx);
		batcher.drawSpriteObj(mask, AstCmn.mask_Rg);

		// Each button is drawn twice: first a base whose colour changes while isTouch is set, then
		// its icon on top at 0.75 scale.
		batcher.drawSpriteObj(closeButton, !closeButton.isTouch ? AstCmn.btn_smlR : AstCmn.btn_sml);
		batcher.drawSpriteObj(closeButton, AstCmn.close_Rg, 0.75f);

		batcher.drawSpriteObj(title, AstCmn.options_title_Rg);

		batcher.drawSpriteObj(bgmButton, !bgmButton.isTouch ? AstCmn.btn_smlB : AstCmn.btn_sml);
		batcher.drawSpriteObj(bgmButton, AstCmn.bgm_Rg, 0.75f);
		// The off mark is drawn over the icon whenever the feature is disabled.
		if (!Settings.bgmEnabled) {
			batcher.drawSpriteObj(bgmButton, AstCmn.off_Rg);
		}

		batcher.drawSpriteObj(seButton, !seButton.isTouch ? AstCmn.btn_smlB : AstCmn.btn_sml);
		batcher.drawSpriteObj(seButton, AstCmn.se_Rg, 0.75f);
		if (!Settings.seEnabled) {
			batcher.drawSpriteObj(seButton, AstCmn.off_Rg);
		}

		batcher.drawSpriteObj(settingClearButton, !settingClearButton.isTouch ? AstCmn.btn_smlR : AstCmn.btn_sml);
		batcher.drawSpriteObj(settingClearButton, AstCmn.init_Rg, 0.75f);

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
