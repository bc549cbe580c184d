/*
 * Runs a two-page help screen with a fixed camera sized from Settings.WORLD_WIDTH and
 * Settings.WORLD_HEIGHT. update turns queued touch and key events into button highlights, page
 * changes and browser launches, and keeps nowScreenNo and stateTime, which present reads to choose
 * what to draw and how to fade it. Each page change calls resume, which loads the background and,
 * on page 0, the language texture for the new nowScreenNo, so present's textures always follow the
 * last resume. The close button and the back key both lead to a fade-out into a new
 * MainMenuScreen.
 */
package com.dalnenor.pj004.screen;

import android.content.Intent;
import android.net.Uri;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.abs.AbstractScreen;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.io.input.Input;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.Button;
import com.dalnenor.fw.obj.StaticObject;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.pj004.assets.AstAudio;
import com.dalnenor.pj004.assets.AstBg;
import com.dalnenor.pj004.assets.AstCmn;
import com.dalnenor.pj004.assets.AstLang;
import com.dalnenor.pj004.main.Settings;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class HelpScreen extends AbstractScreen {
	// クレジット表示用URL
	public static final String CREDIT_URL_01 = "http://musmus.main.jp/";
	public static final String CREDIT_URL_02 = "http://pocket-se.info/";
	public static final String CREDIT_URL_03 = "http://maoudamashii.jokersounds.com/";
	public static final String CREDIT_URL_04 = "http://musicisvfr.com/";
	
	// スクリーン数
	static final int SCREEN_CNT = 2;
	
	// 経過時間
	float stateTime;
	
	// 現在表示スクリーンNo.
	int nowScreenNo;
	
	// ボタン
	Button closeButton;
	Button backButton;
	Button nextButton;
	
	// クレジット
	StaticObject credit01;
	StaticObject credit02;
	StaticObject credit03;
	StaticObject credit04;
	
	// 手のアイコン
	Button hand1;
	Button hand2;
	
	// タッチした座標
	Vector2 touchPoint;
	
	public HelpScreen() {
		guiCam = new Camera2D(Info.glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);
		
		// 各種初期化
		nowScreenNo = 0;
		
		// ボタン
		closeButton = new Button(7.5f, 13.1f, 1.0f, 1.0f);
		backButton = new Button(0.25f, 6.8f, 1.0f, 1.0f);
		backButton.outWidth = 0.5f;
		nextButton = new Button(7.75f, 6.8f, 1.0f, 1.0f);
		nextButton.outWidth = 0.5f;
		
		// クレジット
		credit01 = new StaticObject(4.0f, 9.4f, 6.0f, 1.4f);
		credit02 = new StaticObject(4.0f, 7.43f, 6.0f, 1.4f);
		credit03 = new StaticObject(4.0f, 5.45f, 6.0f, 1.4f);
		credit04 = new StaticObject(4.0f, 3.48f, 6.0f, 1.4f);
		
		// 手のアイコン
		hand1 = new Button(2.2f, 10.7f, 1.8f, 1.8f);
		hand2 = new Button(4.6f, 10.8f, 1.8f, 1.8f);
		
		touchPoint = new Vector2();
		
		batcher = new SpriteBatcher(Info.glGraphics, 20);
	}

	@Override
	public void update(float deltaTime) {
		// 経過時間
		stateTime += deltaTime;
		// Resets to zero rather than subtracting 4, so any time past 4.0 is dropped: 3.98 + 0.05 =
		// 4.03 becomes 0, not 0.03.
		if (stateTime >= 4.0f) stateTime = 0;
		
		List<Input.TouchEvent> touchEvents = Info.activity.getInput().getTouchEvents();
		List<Input.KeyEvent> keyEvents = Info.activity.getInput().getKeyEvents();
		
		// Delays the fade-out until both event lists are read, so a close tap and a back key in
		// the same frame still create only one MainMenuScreen.
		boolean isEvent = false;
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			
			// Converts screen coordinates to world units so they can be compared with bounds built
			// from the constructor's world positions.
			touchPoint.set(event.x, event.y);
			guiCam.touchToWorld(touchPoint);
			
			// タッチ中の処理
			if (event.type == 2) {
				// 閉じるボタン
				closeButton.setTouch(OverlapTester.pointInRectangle(closeButton.bounds, touchPoint));
				
				// 戻るボタン
				backButton.setTouch(OverlapTester.pointInRectangle(backButton.bounds, touchPoint));
				
				// 進むボタン
				nextButton.setTouch(OverlapTester.pointInRectangle(nextButton.bounds, touchPoint));
			}
			
			// タッチした処理
			if (event.type == 1) {
				// The close button is tested first; break stops touch handling, the key loop still
				// runs, and the fade-out happens once at the end.
				if (OverlapTester.pointInRectangle(closeButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					isEvent = true;
					break;
				}
				// Page changes return at once, which skips the rest of this frame's touch events
				// and all of its key events. For example, next on page 0 sets nowScreenNo to 1,
				// and resume then loads the page-2 background.
				if (nowScreenNo > 0 && OverlapTester.pointInRectangle(backButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					// Clears the highlight so the button is not drawn pressed when its page is
					// shown again.
					backButton.setTouch(false);
					nowScreenNo--;
					resume();
					return;
				}
				if (nowScreenNo < SCREEN_CNT - 1 && OverlapTester.pointInRectangle(nextButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					nextButton.setTouch(false);
					nowScreenNo++;
					resume();
					return;
				}
				// Credit areas respond only on page 1; they are checked in order, so only the
				// first rectangle that contains the point opens the browser.
				if (nowScreenNo == 1) {
					if (OverlapTester.pointInRectangle(credit01.bounds, touchPoint)) {
						// クリック音を鳴らす
						AstAudio.playSound(AstAudio.clickSound);
						
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CREDIT_URL_01));
						Info.activity.startActivity(intent);
						return;
					}
					if (OverlapTester.pointInRectangle(credit02.bounds, touchPoint)) {
						// クリック音を鳴らす
						AstAudio.playSound(AstAudio.clickSound);
						
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CREDIT_URL_02));
						Info.activity.startActivity(intent);
						return;
					}
					if (OverlapTester.pointInRectangle(credit03.bounds, touchPoint)) {
						// クリック音を鳴らす
						AstAudio.playSound(AstAudio.clickSound);
						
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CREDIT_URL_03));
						Info.activity.startActivity(intent);
						return;
					}
					if (OverlapTester.pointInRectangle(credit04.bounds, touchPoint)) {
						// クリック音を鳴らす
						AstAudio.playSound(AstAudio.clickSound);
						
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CREDIT_URL_04));
						Info.activity.startActivity(intent);
						return;
					}
				}
			}
		}
		
		len = keyEvents.size();
		for (int i = 0; i < len; i++) {
			Input.KeyEvent event = keyEvents.get(i);
			
			// イベントの処理
			if (event.type == 1) {
				// 戻るキー
				if (event.keyCode == 4) {
					// クリック音を鳴らす
					AstAudio.playSound(AstAudio.clickSound);
					
					isEvent = true;
					break;
				}
			}
		}
		// Reached only if no page change or credit tap returned early in this frame.
		if (isEvent) {
			setFadeout(new MainMenuScreen());
		}
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = Info.glGraphics.getGL();
		// Clears the frame and applies the camera before any batch is drawn.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		// 背景を表示
		batcher.beginBatch(AstBg.bg_Tx);
			batcher.drawSprite(4.0f, 6.8f, 8.0f, 13.6f, AstBg.bg_Rg);
		batcher.endBatch();
		
		// 背景透過
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// 言語別オブジェクトを表示
		batcher.beginBatch(AstLang.lang_Tx);
			// Page 1 draws no language sprite; instead, resume chooses a language-specific
			// background for that page.
			switch (nowScreenNo) {
			case 0:
				batcher.drawSpriteR(3.0f, 4.56f, 4.41f, 1.22f, -2.0f, AstLang.lang_Help1_1);
				break;
			case 1:
				break;
			}
		batcher.endBatch();
		
		// オブジェクトを表示
		batcher.beginBatch(AstCmn.cmn_Tx);
			// 閉じるボタン
			batcher.drawSpriteObj(closeButton, ((!closeButton.isTouch) ? AstCmn.btn_smlR : AstCmn.btn_sml));
			// The close icon is drawn over the button base using the 0.75 argument.
			batcher.drawSpriteObj(closeButton, AstCmn.close_Rg, 0.75f);
			
			switch (nowScreenNo) {
			case 0:
				// Both hands use the same getAlpha arguments and stateTime, so they fade in step,
				// and only on page 0.
				hand1.a = Math2.getAlpha(1.0f, 1.0f, 1.0f, 0.0f, stateTime);
				batcher.drawSpriteObj(hand1, AstCmn.hand_Rg);
				hand2.a = Math2.getAlpha(1.0f, 1.0f, 1.0f, 0.0f, stateTime);
				batcher.drawSpriteObj(hand2, AstCmn.hand_Rg);
				break;
			case 1:
				break;
			}
			
			// 戻るボタン
			if (nowScreenNo > 0) {
				// Uses the same 4-second stateTime cycle as the hands but different getAlpha
				// arguments.
				backButton.a = Math2.getAlpha(1.0f, 1.0f, 0.5f, 0.5f, stateTime);
				batcher.drawSpriteObj(backButton, ((!backButton.isTouch) ? AstCmn.backA_Rg : AstCmn.backB_Rg));
			}
			
			// 進むボタン
			if (nowScreenNo < SCREEN_CNT - 1) {
				nextButton.a = Math2.getAlpha(1.0f, 1.0f, 0.5f, 0.5f, stateTime);
				batcher.drawSpriteObj(nextButton, ((!nextButton.isTouch) ? AstCmn.nextA_Rg : AstCmn.nextB_Rg));
			}
		batcher.endBatch();
		
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void resume() {
		// Page 1 does not reload the language texture, so it keeps whatever the last
		// setLangTexture call loaded. Info.lang must not be null here.
		switch (nowScreenNo) {
		case 0:
			// 背景リージョンをセット
			AstBg.setBackgroundTexture(AstBg.FILE_NAME_BG_HELP1);
			
			// 言語別画像を読み込み
			AstLang.setLangTexture(AstLang.FILE_NAME_OBJECT);
			break;
		case 1:
			// 背景リージョンをセット
			if (Info.lang.equals("ja")) {
				AstBg.setBackgroundTexture(AstBg.FILE_NAME_BG_HELP2_JA);
			} else {
				AstBg.setBackgroundTexture(AstBg.FILE_NAME_BG_HELP2);
			}
			break;
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void dispose() {

	}

	@Override
	protected boolean isOutBannerAd() {
		return true;
	}

}
