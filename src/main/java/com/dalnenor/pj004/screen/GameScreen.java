/*
 * Runs one match screen: update clamps the frame time, reads this frame's touch and key events and
 * dispatches on scrState, and present draws the world followed by a GUI overlay. Ready shows whose
 * turn it is for about 0.3 s and then switches to Running. Running passes input to world and
 * returns to Ready when world reports Put_Just, or moves to Level_end when world reports
 * Level_end. Level_end shows the result and waits for a retry. waitTime is shared by every state
 * as a timer, and its exact value 0 means the state's entry work has not run yet. bgNo picks the
 * background, which resume reloads.
 */
package com.dalnenor.pj004.screen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.abs.AbstractScreen;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.io.input.Input.KeyEvent;
import com.dalnenor.fw.io.input.Input.TouchEvent;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.Button;
import com.dalnenor.fw.util.FPSCounter;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.pj004.assets.AstAudio;
import com.dalnenor.pj004.assets.AstBg;
import com.dalnenor.pj004.assets.AstCmn;
import com.dalnenor.pj004.item.msg.GoodJob;
import com.dalnenor.pj004.main.Player;
import com.dalnenor.pj004.main.R;
import com.dalnenor.pj004.main.Settings;
import com.dalnenor.pj004.world.World;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@SuppressLint("FloatMath")
public class GameScreen extends AbstractScreen {
	
	//カスタム
	public enum State {
		/**
		 * Ready is the pause between turns, Running lets world take moves, and Level_end shows the
		 * result until a restart.
		 */
		Ready,
		Running,
		Level_end
	}

	//共有データ
	int bgNo; //背景
	/**
	 * Holds the board, the message list msg, the result and the turn flags, and draws itself with
	 * this screen's batcher.
	 */
	World world;
	
	//シーン内共通データ
	State scrState = State.Ready; //状態管理
	/**
	 * Seconds spent in the current state. Zero marks "entry work pending", so every state change
	 * also sets it back to 0.
	 */
	float waitTime = 0;
	
	Button quitButton; //終了ボタン
	Button retryButton; //リトライボタン
	Button pl01Button; //1人用ボタン
	Button pl02Button; //2人用ボタン
	Button lv01Button;
	Button lv02Button;
	Button lv03Button;
	Button pl01marubatsu; //プレイヤーマルバツ情報
	Button pl02marubatsu; //プレイヤーマルバツ情報
	Button hand; //終了サイン
	Button backButton; //背景変更ボタン
	Button nextButton;
	Vector2 touchPoint;
	
	/**
	 * Refreshed only in the constructor and on entering Level_end, so present does no formatting
	 * per frame. "%1$3d" right-aligns to three characters, so 7 becomes "  7".
	 */
	String winString; //勝敗描画用文字列
	String loseString;
	String drawString;
	/**
	 * Only ever grows. It drives the looping alpha of the background arrows and the hand sign.
	 */
	float animeTimeLR = 0; //描画用アニメーションタイマー(ループ)
	
	FPSCounter fpsCounter; //デバッグ用
	
	public GameScreen() {
		//1.画面表示設定
		super.guiCam = new Camera2D(
				Info.glGraphics,
				Settings.WORLD_WIDTH,
				Settings.WORLD_HEIGHT);

		//2.モデル作成(データ領域確保
		quitButton = new Button(7.15f, 2.1f, 1.0f, 1.0f);
		retryButton = new Button(6.15f, 2.1f, 1.0f, 1.0f);
		pl01Button = new Button(0.85f, 12.5f, 1.0f, 1.0f);
		pl02Button = new Button(1.85f, 12.5f, 1.0f, 1.0f);
		lv01Button = new Button(3.15f, 12.5f, 1.0f, 1.0f);
		lv02Button = new Button(4.15f, 12.5f, 1.0f, 1.0f);
		lv03Button = new Button(5.15f, 12.5f, 1.0f, 1.0f);
		pl01marubatsu = new Button(1.0f, 2.1f, 1.75f, 1.75f);
		pl02marubatsu = new Button(7.0f, 12.5f, 1.75f, 1.75f);
		hand = new Button(6.8332005f, 4.4666f, 1.8f, 1.8f);
		//ボタンを小さくしたときあたり判定を大きくする処理
		backButton = new Button(0.25f, 7.3f, 1.0f, 1.0f);
		backButton.outWidth = 0.5f;
		nextButton = new Button(7.75f, 7.3f, 1.0f, 1.0f);
		nextButton.outWidth = 0.5f;
		
		touchPoint = new Vector2();
		// This must exist before the World is built, because World receives this batcher.
		super.batcher = new SpriteBatcher(Info.glGraphics, 1000);

		//3.モデル情報設定
		winString = String.format("%1$3d", Player.win);
		loseString = String.format("%1$3d", Player.lose);
		drawString = String.format("%1$3d", Player.draw);
		
		// nextInt(5)+1 gives 1 to 5, which matches the cases in resume and the bgNo>1 and bgNo<5
		// limits on the arrow buttons.
		bgNo = Info.rand.nextInt(5) + 1;//背景
		
		fpsCounter = new FPSCounter();
		
		world = new World(Info.glGraphics, batcher);
	}

	@Override
	public void update(float deltaTime) {
		// Caps a long frame, so a 0.5 s stall advances every timer by only 0.1 s.
		if(deltaTime > 0.1f) {
    		deltaTime = 0.1f;
    	}
		
		animeTimeLR += deltaTime;
		
		// These lists are read once and shared by the handlers and world.update, so all of them
		// see the same frame's events.
		List<TouchEvent> touchEvents = Info.activity.getInput().getTouchEvents();
		List<KeyEvent> keyEvents = Info.activity.getInput().getKeyEvents();
				
		switch(scrState) {
		case Ready:
			updateReady(touchEvents, keyEvents, deltaTime);
			break;
		case Running:
		// Level_end shares the Running handler, which checks scrState itself to run the result
		// entry and to skip world.update.
		case Level_end:
			updateRunning(touchEvents, keyEvents, deltaTime);		
			break;
		}
		
		// Messages animate in every state, including during the Ready pause.
		world.msg.update(deltaTime);
		
	}

	private void updateReady(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents, float deltaTime) {
		// Entry work runs once per visit to Ready. In mode 0 nothing is announced when it is not
		// your turn.
		if(waitTime == 0) {
			world.msg.clear();
			if(world.isYourOrder) {
				AstAudio.playSound(AstAudio.pl01Sound);
				world.msg.newObject(GoodJob.Content.Player1);
			}else {
				if(Player.mode == 1) {
					AstAudio.playSound(AstAudio.pl02Sound);
					world.msg.newObject(GoodJob.Content.Player2);
				}
			}
			
			waitTime += 0.0001f; //初回処理済みの印
		}
		
		boolean isEvent = false;
		
		waitTime += deltaTime;
		world.animeTime += deltaTime;
		// Ready lasts just over 0.3 s, about 18 frames at 60 fps, and touches are ignored during
		// it.
		if(waitTime > 0.3f) {
			isEvent = true;
		}
		
		if(isEvent) {
			scrState = State.Running;
			waitTime = 0;
		}

	}

	private void updateRunning(List<TouchEvent> touchEvents, List<KeyEvent> keyEvents, float deltaTime) {
		// Entry work for Level_end refreshes the counters and shows the result. In mode 1 the
		// second message is placed 1 unit from the first in the opposite direction, so both can be
		// read.
		if(scrState == State.Level_end) {
			if(waitTime == 0) {
				winString = String.format("%1$3d", Player.win);
				loseString = String.format("%1$3d", Player.lose);
				drawString = String.format("%1$3d", Player.draw);
				world.msg.clear();
				GoodJob gj1;
				GoodJob gj2;
				switch(world.result) {
				case 0:
					AstAudio.playSound(AstAudio.winSound);
					gj1 = world.msg.newObject(GoodJob.Content.Win);
					if(Player.mode == 1) {
						gj2 = world.msg.newObject(GoodJob.Content.Lose2);
						gj1.position.y -= 1;
						gj2.position.y += 1;
					}

					break;
				case 1:
					// In mode 1 one of the two players won, so a result of 1 still plays the win
					// sound.
					if(Player.mode == 0) AstAudio.playSound(AstAudio.loseSound);
					else				 AstAudio.playSound(AstAudio.winSound);
					gj1 = world.msg.newObject(GoodJob.Content.Lose);
					if(Player.mode == 1) {
						gj2 = world.msg.newObject(GoodJob.Content.Win2);
						gj1.position.y -= 1;
						gj2.position.y += 1;
					}
					break;
				case 2:
					AstAudio.playSound(AstAudio.drawSound);
					gj1 = world.msg.newObject(GoodJob.Content.Draw);
					if(Player.mode == 1) {
						gj2 = world.msg.newObject(GoodJob.Content.Draw2);
						gj1.position.y -= 1;
						gj2.position.y += 1;
					}
					break;
				}
					
				waitTime += 0.0001f; //初回処理済みの印
			}
		}
		
		// The board animation clock runs only in Running; on entering Level_end it is set to 0 and
		// then held there.
		if(scrState == State.Running) {
			world.animeTime += deltaTime;
		}
		
		boolean isEvent = false;

		waitTime += deltaTime;
		
		// Once past 2 s it is kept between 1 and 2 s, for example 2.05 becomes 1.05, so the 0.5 s
		// retry threshold stays passed without the value growing.
		if(waitTime > 2) {
			waitTime -= 1.0f;
		}
		
		int len = touchEvents.size();
		for(int i=0;i<len;i++) {
			TouchEvent event = touchEvents.get(i);
			// A drag only updates button highlights. A release triggers the action under the
			// finger.
			if(event.type == 1 || event.type == 2) { // 1:タッチアップ, 2:ドラッグ
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				if(event.type == 2) {
					quitButton.setTouch(OverlapTester.pointInRectangle(quitButton.bounds, touchPoint));
					retryButton.setTouch(OverlapTester.pointInRectangle(retryButton.bounds, touchPoint));
					pl01Button.setTouch(OverlapTester.pointInRectangle(pl01Button.bounds, touchPoint));
					pl02Button.setTouch(OverlapTester.pointInRectangle(pl02Button.bounds, touchPoint));
					// Level buttons exist only in mode 0; in mode 1 they are neither tested nor
					// drawn.
					if(Player.mode == 0) {
						lv01Button.setTouch(OverlapTester.pointInRectangle(lv01Button.bounds, touchPoint));
						lv02Button.setTouch(OverlapTester.pointInRectangle(lv02Button.bounds, touchPoint));
						lv03Button.setTouch(OverlapTester.pointInRectangle(lv03Button.bounds, touchPoint));
					}
					backButton.setTouch(OverlapTester.pointInRectangle(backButton.bounds, touchPoint));
					nextButton.setTouch(OverlapTester.pointInRectangle(nextButton.bounds, touchPoint));
				}
				
				if(event.type == 1) {
					// The order of these checks sets button priority. Each action ends the loop,
					// so any later events in the same frame are dropped.
					if(OverlapTester.pointInRectangle(quitButton.bounds, touchPoint)) { // 終了ボタン
						quitButton.setTouch(false);
						isEvent = true;
						break;
					} else if(OverlapTester.pointInRectangle(retryButton.bounds, touchPoint) &&
					  (scrState == State.Running ||
					   (scrState == State.Level_end && waitTime > 0.5f))) { //リトライボタン
						AstAudio.playSound(AstAudio.clickSound);
						retryButton.setTouch(false);
						// This restarts with the current mode and level, then goes to Ready so the
						// turn message plays again.
						Player.initGame(Player.mode, Player.level);
						scrState = State.Ready;
						world.generateLevel();
						waitTime = 0;
						world.pressure = 0;
						break;
					} else if(OverlapTester.pointInRectangle(pl01Button.bounds, touchPoint)) { //1人ボタン
						AstAudio.playSound(AstAudio.clickSound);
						pl01Button.setTouch(false);
						// Switching mode changes only the settings; the board is not regenerated
						// until a retry.
						Player.mode = 0;
						world.pressure = 0;
						break;
					} else if(OverlapTester.pointInRectangle(pl02Button.bounds, touchPoint)) { //2人ボタン
						AstAudio.playSound(AstAudio.clickSound);
						pl02Button.setTouch(false);
						Player.mode = 1;
						Player.lowMode = 1;
						world.pressure = 0;
						break;
					} 

					if(Player.mode == 0) {
						if(OverlapTester.pointInRectangle(lv01Button.bounds, touchPoint)) { //1人モードレベル1
							AstAudio.playSound(AstAudio.clickSound);
							lv01Button.setTouch(false);
							Player.level = 0;
							Player.lowLevel = 0; //2人モードの設定も変更するが問題ない
							world.pressure = 0;
							break;
						} else if(OverlapTester.pointInRectangle(lv02Button.bounds, touchPoint)) { //1人モードレベル2
							AstAudio.playSound(AstAudio.clickSound);
							lv02Button.setTouch(false);
							Player.level = 1;
							// Choosing level 2 caps lowLevel at 1, while level 3 leaves lowLevel
							// as it is.
							if(Player.lowLevel == 2) Player.lowLevel = 1;
							world.pressure = 0;
							break;
						} else if(OverlapTester.pointInRectangle(lv03Button.bounds, touchPoint)) { //1人モードレベル3
							AstAudio.playSound(AstAudio.clickSound);
							lv03Button.setTouch(false);
							Player.level = 2;
							world.pressure = 0;
							break;
						}
					}
					
					// bgNo stays within 1 to 5 because each arrow works only when there is room to
					// move. resume reloads the texture, and return skips key handling and
					// world.update for this frame.
					if(bgNo > 1 &&
					   OverlapTester.pointInRectangle(backButton.bounds, touchPoint)) { // 背景ボタン
						AstAudio.playSound(AstAudio.clickSound);
						backButton.setTouch(false);
						bgNo--;
						resume();
						return;
					} else if(bgNo < 5 &&
							  OverlapTester.pointInRectangle(nextButton.bounds, touchPoint)) { // 背景ボタン
						AstAudio.playSound(AstAudio.clickSound);
						nextButton.setTouch(false);
						bgNo++;
						resume();
						return;
					}
					
					// At Level_end, after 0.5 s, a release anywhere not on a button above also
					// restarts the game.
					if(scrState == State.Level_end && waitTime > 0.5f) { //リトライボタン
						AstAudio.playSound(AstAudio.clickSound);
						Player.initGame(Player.mode, Player.level);
						scrState = State.Ready;
						world.generateLevel();
						waitTime = 0;
						break;
					}
				}
			}
		}


		len = keyEvents.size();
		for(int i=0;i<len;i++) {
			KeyEvent event = keyEvents.get(i);
			if(event.type == 1) { // キーアップ
				if(event.keyCode == 4) { // 戻るキー
					isEvent = true;
					break;
				}
			}
		}
		
		// A quit request takes priority, so world is not updated in that frame. The dialog is
		// posted to Info.handler instead of being built inside update.
		if(isEvent) {
			AstAudio.playSound(AstAudio.clickSound);
			Info.handler.post(new Runnable(){
			    public void run(){
					DialogInterface.OnClickListener lsn = new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which) {
							AstAudio.playSound(AstAudio.clickSound);
							// Yes counts exits. On every fifth one the count goes above 4 and is
							// reset to 0, and the rating prompt is flagged if enabled; the
							// interstitial ad shows only when that flag is not set.
							Player.isRetry = true;
							Settings.evaluateMsgCount++;
							if(Settings.evaluateMsgCount > 4) {
								if(Settings.evaluateMsgEnabled) Player.isEvaluateMsg = true;
								Settings.evaluateMsgCount = 0;
							}
							setFadeout(new RankingScreen());
							if(!Player.isEvaluateMsg) Info.ad.showInterstitial();
						}
					};
					AlertDialog.Builder bd = new AlertDialog.Builder(Info.activity);
					bd.setPositiveButton(Info.resources.getString(R.string.msg_yes), lsn);
					// A null listener means No just closes the dialog and play continues.
					bd.setNegativeButton(Info.resources.getString(R.string.msg_no), null);
					bd.setMessage(Info.resources.getString(R.string.msg_exit));
					bd.show();
			    }
			});
		}else if(scrState == State.Running) {
			// world reads the same touch events. Put_Just means a move was placed: world goes back
			// to Running and the screen goes to Ready for the next turn notice.
			world.update(deltaTime, touchEvents);		
			if(world.state == World.State.Put_Just) {
				world.state = World.State.Running;
				scrState = State.Ready;
				waitTime = 0;
			} else if (world.state == World.State.Level_end) {
				scrState = State.Level_end;
				waitTime = 0;
				world.animeTime = 0;
			}
		}
		
	
	}

	
	@Override
	public void present(float deltaTime) {
		// World is drawn first with its own setup, then guiCam's matrices are applied for the
		// overlay, with blending on only for that batch.
		GL10 gl = Info.glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		world.render(scrState);
			
		guiCam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Every overlay sprite between beginBatch and endBatch must come from AstCmn.cmn_Tx.
		batcher.beginBatch(AstCmn.cmn_Tx);
		switch(scrState) {
		case Ready:
			presentReady();
			break;
		case Running:
			presentRunning();
			break;
		case Level_end:
			presentLevelEnd();
			break;
		}			


		batcher.drawSpriteObj(quitButton, quitButton.isTouch ? AstCmn.btn_sml : AstCmn.btn_smlR);
		batcher.drawSpriteObj(quitButton, AstCmn.exit_Rg, 0.75f);
		
		batcher.drawSpriteObj(retryButton, retryButton.isTouch ? AstCmn.btn_sml : AstCmn.btn_smlO);
		batcher.drawSpriteObj(retryButton, AstCmn.replay_Rg, 0.75f);

		// The selected mode is drawn at full alpha and the other is dimmed to 0.2; the level
		// buttons use the same rule.
		pl01Button.a = Player.mode == 0 ? 1.0f : 0.2f;
		batcher.drawSpriteObj(pl01Button, pl01Button.isTouch ? AstCmn.btn_lv : AstCmn.btn_lvB);
		batcher.drawSpriteObj(pl01Button, AstCmn.pl01_Rg, 0.75f);

		pl02Button.a = Player.mode == 1 ? 1.0f : 0.2f;
		batcher.drawSpriteObj(pl02Button, pl02Button.isTouch ? AstCmn.btn_lv : AstCmn.btn_lvB);
		batcher.drawSpriteObj(pl02Button, AstCmn.pl02_Rg, 0.75f);

		if(Player.mode == 0) {
			lv01Button.a = Player.level == 0 ? 1.0f : 0.2f;
			batcher.drawSpriteObj(lv01Button, lv01Button.isTouch ? AstCmn.btn_lv : AstCmn.btn_lvB);
			batcher.drawSpriteObj(lv01Button, AstCmn.lv01_Rg, 0.75f);
	
			lv02Button.a = Player.level == 1 ? 1.0f : 0.2f;
			batcher.drawSpriteObj(lv02Button, lv02Button.isTouch ? AstCmn.btn_lv : AstCmn.btn_lvB);
			batcher.drawSpriteObj(lv02Button, AstCmn.lv02_Rg, 0.75f);
	
			lv03Button.a = Player.level == 2 ? 1.0f : 0.2f;
			batcher.drawSpriteObj(lv03Button, lv03Button.isTouch ? AstCmn.btn_lv : AstCmn.btn_lvB);
			batcher.drawSpriteObj(lv03Button, AstCmn.lv03_Rg, 0.75f);
		}
		
		// Each arrow is hidden at its end of the 1 to 5 range, matching the touch checks.
		if(bgNo > 1) {
			backButton.a = Math2.getAlpha(1.0f, 1.0f, 0.5f, 0.5f, animeTimeLR);
			batcher.drawSpriteObj(backButton, backButton.isTouch ? AstCmn.backB_Rg : AstCmn.backA_Rg);
		}

		if(bgNo < 5) {
			nextButton.a = Math2.getAlpha(1.0f, 1.0f, 0.5f, 0.5f, animeTimeLR);
			batcher.drawSpriteObj(nextButton, nextButton.isTouch ? AstCmn.nextB_Rg : AstCmn.nextA_Rg);
		}

		// The mark of the side to move pulses, the other stays at 0.2, and both stay dim on a draw
		// (result 2). Player 2 always shows the opposite mark to player 1.
		pl01marubatsu.a = world.isYourOrder && world.result != 2 ?
				Math2.getAlpha(1.0f, 1.0f, 0.8f, 0.2f, world.animeTime) : 0.2f;
		batcher.drawSpriteObj(pl01marubatsu, world.isYourFirst ? AstCmn.maru_Rg : AstCmn.batsu_Rg);
		
		pl02marubatsu.a = !world.isYourOrder && world.result != 2 ?
				Math2.getAlpha(1.0f, 1.0f, 0.8f, 0.2f, world.animeTime) : 0.2f;
		batcher.drawSpriteObj(pl02marubatsu, !world.isYourFirst ? AstCmn.maru_Rg : AstCmn.batsu_Rg);

		int len = world.msg.goodJobList.size();
		for(int i=0;i<len;i++) {
			GoodJob gj = world.msg.goodJobList.get(i);
			// Messages of type Point are not drawn here.
			if(gj.content == GoodJob.Content.Point) continue;
			batcher.drawSpriteObjR(gj, gj.getTR());
		}
		
		batcher.drawSprite(2.85f, 2.35f, 1.0f, 0.5f, AstCmn.win_lable_Rg);
		AstCmn.font2.drawTextW(batcher, winString, 2.85f, 1.85f, 0.75f, 0.46f);
		
		batcher.drawSprite(3.85f, 2.35f, 1.0f, 0.5f, AstCmn.lose_lable_Rg);
		AstCmn.font2.drawTextW(batcher, loseString, 3.85f, 1.85f, 0.75f, 0.46f);
		
		batcher.drawSprite(4.85f, 2.35f, 1.0f, 0.5f, AstCmn.draw_lable_Rg);
		AstCmn.font2.drawTextW(batcher, drawString, 4.85f, 1.85f, 0.75f, 0.46f);
		
		// In two-player mode a mirrored scoreboard faces the top player, using negative sizes. Win
		// and lose strings are swapped, so player 1's losses appear under the top player's win
		// label.
		if(Player.mode == 1) {
			batcher.drawSprite(5.15f, 12.25f, -1.0f, -0.5f, AstCmn.win_lable_Rg);
			AstCmn.font2.drawTextW2(batcher, loseString, 5.15f, 12.75f, 0.75f, 0.46f);

			batcher.drawSprite(4.15f, 12.25f, -1.0f, -0.5f, AstCmn.lose_lable_Rg);
			AstCmn.font2.drawTextW2(batcher, winString, 4.15f, 12.75f, 0.75f, 0.46f);
			
			batcher.drawSprite(3.15f, 12.25f, -1.0f, -0.5f, AstCmn.draw_lable_Rg);
			AstCmn.font2.drawTextW2(batcher, drawString, 3.15f, 12.75f, 0.75f, 0.46f);
		}
		
		batcher.endBatch();	
		gl.glDisable(GL10.GL_BLEND);
		// The frame rate is logged only in debug mode.
		if(Info.isDebugMode) fpsCounter.logFrame();
	}

	/**
	 * Ready and Running add nothing to the shared overlay.
	 */
	private void presentReady() {

	}

	private void presentRunning() {

	}

	private void presentLevelEnd() {
		// The hand sign blinks only while the result is shown.
		hand.a = Math2.getAlpha(1.0f, 1.0f, 1.0f, 0.0f, animeTimeLR);
		batcher.drawSpriteObj(hand, AstCmn.hand_Rg);
	}

	@Override
	public void resume() {
		// Any value other than 2 to 5 falls back to the first background.
		switch(bgNo) {
		case 2:
			AstBg.setBackgroundTexture(AstBg.FILE_NAME_BG_GAME02);
			break;
		case 3:
			AstBg.setBackgroundTexture(AstBg.FILE_NAME_BG_GAME03);
			break;
		case 4:
			AstBg.setBackgroundTexture(AstBg.FILE_NAME_BG_GAME04);
			break;
		case 5:
			AstBg.setBackgroundTexture(AstBg.FILE_NAME_BG_GAME05);
			break;
		default: //case 1
			AstBg.setBackgroundTexture(AstBg.FILE_NAME_BG_GAME01);
		}
	}

	@Override
	public void pause() {}

	@Override
	public void dispose() {}

	@Override
	protected boolean isOutBannerAd() {
		return true;
	}
	
}
