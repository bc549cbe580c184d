/*
 * Runs the main menu: a fixed layout of title, logo and buttons in world units from Settings.
 * update turns touch and key events into button highlights and into actions: starting a game,
 * opening a URL in the browser, fading out to the help, ranking or options screen, flipping the
 * music and sound flags in Settings, or finishing the activity. It also posts a one-time thank-you
 * Toast, tracked through Player.isThankYou. present draws the background, then the buttons from
 * the common texture with an off mark for each disabled sound flag, then the language-specific
 * labels. resume loads the menu background and the language texture.
 */
package com.dalnenor.pj004.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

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

public class MainMenuScreen extends AbstractScreen {
	// オブジェクト表示位置
    StaticObject title;
    StaticObject hizaGames;
    Button playButton;
    Button rateButton;
    Button hizagamesButton;
    Button helpButton;
    Button rankingButton;
    Button optionsButton;
    Button exitButton;
    Button bgmButton;
    Button seButton;
    
    // タッチした座標
    Vector2 touchPoint;
    
	public MainMenuScreen() {
		guiCam = new Camera2D(Info.glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);
		
		// オブジェクト表示位置
        title = new StaticObject(4.0f, 10.5f, 7.0f, 2.6285715f);
        hizaGames = new StaticObject(4.0f, 1.9f, 3.0f, 1.0f);
        playButton = new Button(4.0f, 7.5f, 3.0f, 1.5f);
        // Handled only while Settings.evaluateMsgEnabled is false; the highlight, the tap test and
        // both draw calls all check that same flag.
        rateButton = new Button(4.0f, 6.0f, 2.0f, 1.0f);
        hizagamesButton = new Button(6.1f, 6.0f, 2.0f, 1.0f);
        helpButton = new Button(3.0f, 4.5f, 1.0f, 1.0f);
        rankingButton = new Button(4.25f, 4.5f, 1.0f, 1.0f);
        optionsButton = new Button(5.5f, 4.5f, 1.0f, 1.0f);
        exitButton = new Button(2.0f, 3.25f, 1.0f, 1.0f);
        bgmButton = new Button(4.75f, 3.25f, 1.0f, 1.0f);
        seButton = new Button(6.0f, 3.25f, 1.0f, 1.0f);
        
        // タッチ座標初期化
        touchPoint = new Vector2();
		
		// One batcher is reused for all three beginBatch and endBatch pairs in present.
		batcher = new SpriteBatcher(Info.glGraphics, 100);
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = Info.activity.getInput().getTouchEvents();
        List<Input.KeyEvent> keyEvents = Info.activity.getInput().getKeyEvents();
        
        boolean isEvent = false;
        
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
        	Input.TouchEvent event = touchEvents.get(i);
        	
        	// タッチ座標セット
        	touchPoint.set(event.x, event.y);
        	// Touch positions are converted to world units so the bounds tests match the layout
        	// above.
        	guiCam.touchToWorld(touchPoint);
        	
        	// タッチ中の処理
            if (event.type == 2) {
            	// スタートボタン
            	playButton.setTouch(OverlapTester.pointInRectangle(playButton.bounds, touchPoint));
            	
            	// 評価ボタン
            	if (!Settings.evaluateMsgEnabled) {
                	// The rate button's highlight is updated only when it is visible, so a hidden
                	// button never takes a pressed state.
                	rateButton.setTouch(OverlapTester.pointInRectangle(rateButton.bounds, touchPoint));
                }
            	
            	// 他のゲームボタン
            	hizagamesButton.setTouch(OverlapTester.pointInRectangle(hizagamesButton.bounds, touchPoint));
            	
            	// ヘルプボタン
            	helpButton.setTouch(OverlapTester.pointInRectangle(helpButton.bounds, touchPoint));
            	
            	// ランキングボタン
            	rankingButton.setTouch(OverlapTester.pointInRectangle(rankingButton.bounds, touchPoint));
            	
            	// オプションボタン
            	optionsButton.setTouch(OverlapTester.pointInRectangle(optionsButton.bounds, touchPoint));
            	
            	// 終了ボタン
            	exitButton.setTouch(OverlapTester.pointInRectangle(exitButton.bounds, touchPoint));
            	
            	// BGMボタン
            	bgmButton.setTouch(OverlapTester.pointInRectangle(bgmButton.bounds, touchPoint));
            	
            	// SEボタン
            	seButton.setTouch(OverlapTester.pointInRectangle(seButton.bounds, touchPoint));
            }
        	
        	// タッチした処理
            if (event.type == 1) {
            	// スタートボタン
            	if (OverlapTester.pointInRectangle(playButton.bounds, touchPoint)) {
            		// クリック音を鳴らす
            		AstAudio.playSound(AstAudio.clickSound);
            		
            		// Sets the highlight to true instead of clearing it, so the button stays drawn
            		// pressed while the fade-out runs; the help, ranking and options buttons do
            		// the same.
            		playButton.setTouch(true);
            		
            		// プレイヤーを初期化
            		Player.initPlay(Player.mode, Player.level);
            		
            		setFadeout(new GameScreen());
            		return;
            	}
            	
            	// 評価ボタン
            	if (!Settings.evaluateMsgEnabled) {
                	if (OverlapTester.pointInRectangle(rateButton.bounds, touchPoint)) {
                		// クリック音を鳴らす
                		AstAudio.playSound(AstAudio.clickSound);
                		
                		// Clears the highlight because this screen stays active after the browser
                		// opens and is still shown when the user returns.
                		rateButton.setTouch(false);
                		
                		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.MARKET_URL));
                		Info.activity.startActivity(intent);
                		
                		return;
    				}
                }
            	
            	// 他のゲームボタン
            	if (OverlapTester.pointInRectangle(hizagamesButton.bounds, touchPoint)) {
            		// クリック音を鳴らす
            		AstAudio.playSound(AstAudio.clickSound);
            		
            		hizagamesButton.setTouch(false);
            		
            		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.HIZA_GAMES_URL));
            		Info.activity.startActivity(intent);
            		
            		return;
            	}
            	
            	// ヘルプボタン
            	if (OverlapTester.pointInRectangle(helpButton.bounds, touchPoint)) {
            		// クリック音を鳴らす
            		AstAudio.playSound(AstAudio.clickSound);
            		
            		helpButton.setTouch(true);
            		
            		setFadeout(new HelpScreen());
            		return;
            	}
            	
            	// ランキングボタン
            	if (OverlapTester.pointInRectangle(rankingButton.bounds, touchPoint)) {
            		// クリック音を鳴らす
            		AstAudio.playSound(AstAudio.clickSound);
            		
            		rankingButton.setTouch(true);
            		
            		// プレイヤー周りの値を初期化
            		Player.mode = -1;
            		Player.isRetry = false;
            		
            		setFadeout(new RankingScreen());
            		return;
            	}
            	
            	// オプションボタン
            	if (OverlapTester.pointInRectangle(optionsButton.bounds, touchPoint)) {
            		// クリック音を鳴らす
            		AstAudio.playSound(AstAudio.clickSound);
            		
            		optionsButton.setTouch(true);
            		
            		setFadeout(new OptionsScreen());
            		return;
            	}
            	
            	// 終了ボタン
            	if (OverlapTester.pointInRectangle(exitButton.bounds, touchPoint)) {
            		// クリック音を鳴らす
            		AstAudio.playSound(AstAudio.clickSound);
            		
            		// Exit only sets the flag and leaves the loop; finish is called once after the
            		// key events have been read.
            		isEvent = true;
            		break;
            	}
            	
            	// BGMボタン
            	if (OverlapTester.pointInRectangle(bgmButton.bounds, touchPoint)) {
            		// クリック音を鳴らす
            		AstAudio.playSound(AstAudio.clickSound);
            		
            		// The click sound plays before the flag flips. The music is then started or
            		// paused to match the new value, and there is no return, so the tap goes on to
            		// the SE bounds test.
            		Settings.bgmEnabled = !Settings.bgmEnabled;
            		bgmButton.setTouch(false);
            		if (Settings.bgmEnabled) AstAudio.music.play();
            		else AstAudio.music.pause();
            	}
            	
            	// SEボタン
            	if (OverlapTester.pointInRectangle(seButton.bounds, touchPoint)) {
            		// Here the order is reversed: the flag flips first, and playSound runs
            		// afterward with the new setting.
            		Settings.seEnabled = !Settings.seEnabled;
            		
            		// クリック音を鳴らす
            		AstAudio.playSound(AstAudio.clickSound);
            		
            		seButton.setTouch(false);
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
        // Finishing the activity takes priority; the thank-you check runs only in frames that do
        // not exit.
        if (isEvent) {
        	// アクティビティの終了
            Info.activity.finish();
		} else if (!Player.isThankYou) {
			// すでに感謝のメッセージを表示してないか確認
			Info.handler.post(new Runnable() {
				
				@Override
				public void run() {
					Toast toast = Toast.makeText(Info.activity, R.string.msg_thank_you, Toast.LENGTH_LONG);
		            // Gravity.TOP with zero offsets places the message at the top edge of the
		            // screen.
		            toast.setGravity(Gravity.TOP, 0, 0);
		            toast.show();
				}
			});
			// The flag is set right after posting, not inside run, so later frames do not post
			// again before the Runnable has run.
			Player.isThankYou = true;
		}
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = Info.glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();
        
        gl.glEnable(GL10.GL_TEXTURE_2D);
        
        // 背景を表示
        batcher.beginBatch(AstBg.bg_Tx);
        	// The background is a single sprite centred at (4, 6.8) with size 8 x 13.6.
        	batcher.drawSprite(4.0f, 6.8f, 8.0f, 13.6f, AstBg.bg_Rg);
        batcher.endBatch();
        
        // 背景透過
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        
        // オブジェクトを表示
        batcher.beginBatch(AstCmn.cmn_Tx);
        	// タイトル
        	batcher.drawSpriteObj(title, AstCmn.title_Rg);
        	// ロゴ
        	batcher.drawSpriteObj(hizaGames, AstCmn.logo_Rg);
        	// スタートボタン
        	batcher.drawSpriteObj(playButton, ((!playButton.isTouch) ? AstCmn.btn_bigR : AstCmn.btn_big));
        	// The icon is drawn at the button's centre; if outWidth and outHeight equal the
        	// constructor's 3.0 and 1.5, it measures 1.125 x 1.125, a square.
        	batcher.drawSprite(playButton.position.x, playButton.position.y, playButton.outWidth * 0.75f * 0.5f, playButton.outHeight * 0.75f, AstCmn.play_Rg);
        	// 評価ボタン
        	if (!Settings.evaluateMsgEnabled) {
        		batcher.drawSpriteObj(rateButton, ((!rateButton.isTouch) ? AstCmn.btn_bigB : AstCmn.btn_big));
        	}
        	// 他のゲームボタン
        	batcher.drawSpriteObj(hizagamesButton, ((!hizagamesButton.isTouch) ? AstCmn.btn_bigB : AstCmn.btn_big));
        	// ヘルプボタン
        	batcher.drawSpriteObj(helpButton, ((!helpButton.isTouch) ? AstCmn.btn_smlB : AstCmn.btn_sml));
        	// Each small button draws its base first and then its icon on top with the 0.75
        	// argument; the order matters because later sprites cover earlier ones.
        	batcher.drawSpriteObj(helpButton, AstCmn.help_Rg, 0.75f);
        	// ランキングボタン
        	batcher.drawSpriteObj(rankingButton, ((!rankingButton.isTouch) ? AstCmn.btn_smlB : AstCmn.btn_sml));
        	batcher.drawSpriteObj(rankingButton, AstCmn.ranking_Rg, 0.75f);
        	// オプションボタン
        	batcher.drawSpriteObj(optionsButton, ((!optionsButton.isTouch) ? AstCmn.btn_smlB : AstCmn.btn_sml));
        	batcher.drawSpriteObj(optionsButton, AstCmn.options_Rg, 0.75f);
        	// 終了ボタン
        	batcher.drawSpriteObj(exitButton, ((!exitButton.isTouch) ? AstCmn.btn_smlR : AstCmn.btn_sml));
        	batcher.drawSpriteObj(exitButton, AstCmn.exit_Rg, 0.75f);
        	// BGMボタン
        	batcher.drawSpriteObj(bgmButton, ((!bgmButton.isTouch) ? AstCmn.btn_smlB : AstCmn.btn_sml));
        	batcher.drawSpriteObj(bgmButton, AstCmn.bgm_Rg, 0.75f);
        	// The off mark goes over the BGM icon only while Settings.bgmEnabled is false; the SE
        	// button works the same way with seEnabled.
        	if (!Settings.bgmEnabled) batcher.drawSpriteObj(bgmButton, AstCmn.off_Rg);
        	// SEボタン
        	batcher.drawSpriteObj(seButton, ((!seButton.isTouch) ? AstCmn.btn_smlB : AstCmn.btn_sml));
        	batcher.drawSpriteObj(seButton, AstCmn.se_Rg, 0.75f);
        	if (!Settings.seEnabled) batcher.drawSpriteObj(seButton, AstCmn.off_Rg);
        batcher.endBatch();
        
        // 言語別オブジェクトを表示
        batcher.beginBatch(AstLang.lang_Tx);
        	if (!Settings.evaluateMsgEnabled) {
    			batcher.drawSpriteObj(rateButton, AstLang.lang_rate, 0.9f);
			}
        	batcher.drawSpriteObj(hizagamesButton, AstLang.lang_hiza, 0.9f);
        batcher.endBatch();
        
        gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void resume() {
		// 背景リージョンをセット
		AstBg.setBackgroundTexture(AstBg.FILE_NAME_BG_MAINMENU);
		
		// 言語別画像を読み込み
		AstLang.setLangTexture(AstLang.FILE_NAME_OBJECT);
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
