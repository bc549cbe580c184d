/*
 * Runs one round of noughts and crosses on a 3×3 grid of Area cells and draws it. update sends the
 * move either to touch handling (the user's turn, or every turn when Player.mode is 1) or to the
 * computer's move. Both set a mark and switch state to Put_Just, and updateMatchCheck then either
 * ends the round or swaps the turn. The computer turns the board into numbers (circle 1, cross 4)
 * to spot lines that are one move from done. pressure, level and move count set how often it plays
 * a best move instead of a random one. render draws in three texture batches; the constructor
 * calls generateLevel, so the grid exists before update or render runs.
 */
package com.dalnenor.pj004.world;

import android.annotation.SuppressLint;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.GLGraphics;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.io.input.Input;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.pj004.assets.AstBg;
import com.dalnenor.pj004.assets.AstCmn;
import com.dalnenor.pj004.item.area.Area;
import com.dalnenor.pj004.item.area.Put;
import com.dalnenor.pj004.item.msg.Messenger;
import com.dalnenor.pj004.main.Player;
import com.dalnenor.pj004.main.Settings;
import com.dalnenor.pj004.screen.GameScreen;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@SuppressLint("FloatMath")
public class World {
	/**
	 * Running accepts a move. Put_Just is set right after a mark is placed, so update runs the win
	 * check in the same call. Level_end stops all moves.
	 */
	public enum State {
		Running,
		Put_Just,
		Level_end
	}

	
	/** 
	 * 該当クラスで管理する変数・フラグ等 
	 */
	
	public float stateTime;   // ワールドの状態開始時からの経過時間。
	public float animeTime;   // アニメーション時間。
	public boolean isYourFirst;   // 自分が先行か？
	public boolean isYourOrder;   // 自分の番か？
	public int result;   // 勝敗結果。-1=ゲーム中、0=自分が勝利、1=自分が敗北、2=引き分け。
	
	final GLGraphics glGraphics;
	final SpriteBatcher batcher;
	final Camera2D cam;

	public State state;
	
	/**
	 * Centre of cell [0][0]; cells are 2.3333 units apart, so cell [2][2] sits at (6.3332,
	 * 9.6332).
	 */
	private static final float AREA_ZERO_X = 1.6666f;
	private static final float AREA_ZERO_Y = 4.9666f;
	/**
	 * Reused for every touch event and converted in place from screen to world coordinates.
	 */
	final Vector2 touchPoint;
	
	/**
	 * Indexed [y][x]; row y=0 has the lowest world Y (4.9666) and row 2 the highest.
	 */
	final Area[][] areas;
	/**
	 * -1 while no line is complete, else 0–7 as set in updateMatchCheck; renderBlock uses it to
	 * choose which win-line sprite to draw.
	 */
	private int matchLine;
	
	public final Messenger msg;

	/**
	 * Grows with each user move and is clamped to 0–15 in updateEvent, reset to 0 when the user
	 * loses; above 5 or 10 it lowers the computer's chance of a best move.
	 */
	public float pressure;

	
	
	/** コンストラクタ */
	public World(GLGraphics glGraphics, SpriteBatcher batcher) {
		this.glGraphics = glGraphics;
		this.cam = new Camera2D(glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);
		this.batcher = batcher;
		this.touchPoint = new Vector2();

		this.areas = new Area[3][3];
		
		this.msg = new Messenger();

		this.pressure = 0.0f;
		
		generateLevel();  // レベル(マス目配置)を作成。
	}

	
	/** レベルを作成 */
	public void generateLevel() {
		// Builds nine new Area objects, so any marks from the last round are dropped, not cleared.
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 3; x++) {
				areas[y][x] = new Area(AREA_ZERO_X + x *2.3333f, AREA_ZERO_Y + y *2.3333f);
			}
		}
		
		msg.clear();   // Messengerをクリア。
		
		this.state = State.Running;   // ワールドの状態を「実行中」にセット。
		this.stateTime = 0;   // ワールドの状態開始時からの経過時間をリセット。
		this.animeTime = 0.5f;   // アニメーション時間を初期化。

		this.isYourFirst = Info.rand.nextInt(2) == 0; // 自分が先行か？
		this.isYourOrder = this.isYourFirst;   // 自分の番か？
		
		this.result = -1;   // 勝敗結果。-1=ゲーム中、0=自分が勝利、1=自分が敗北、2=引き分け。
		// Reset so renderBlock draws no win line.
		this.matchLine = -1;
	}

	
	/** アップデート */
	public void update(float deltaTime, List<Input.TouchEvent> touchEvents) {
		// Only Running accepts a move; afterwards state stays Put_Just or becomes Level_end, so
		// later calls do nothing until state is set back to Running.
		if (state == State.Running) {
			// In touch handling the mark follows isYourOrder == isYourFirst, so with mode 1 the
			// touch places whichever mark is due.
			if (isYourOrder || Player.mode == 1) {
				updateEvent(touchEvents);   // タッチイベントを処理。マス目への着手。
			} else {
				updateCom();   // Comの着手。
			}
			
			// True only if a mark was placed during this call.
			if (state == State.Put_Just) {
				updateMatchCheck();   // 勝利チェック等。
			}
		}
	}
	
	
	
	/**
	 * Comの着手
	 * 思考はココで行う。
	 */
	private void updateCom() {
		
		// cnt starts at 1, so it equals marks + 1: 1 means an empty board and 9 means one free
		// cell.
		int[][] bufAreas = new int[3][3];
		int cnt = 1;
		
		boolean isGood = false;
		
		ArrayList<Put> defenseReachList = new ArrayList<Put>();
		
		// 現在の盤面状態を取得。（丸：1、バツ：4、空：0）
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 3; x++) {
				if (areas[y][x].state == Area.State.Maru) {
					bufAreas[y][x] = 1;   // 丸
					cnt++;
				} else if (areas[y][x].state == Area.State.Batu) {
					bufAreas[y][x] = 4;   // バツ
					cnt++;
				} else {
					bufAreas[y][x] = 0;   // 空
				}
			}
		}
		
		
		// Skipping the thinking leaves isGood false, so the random loop below picks the cell,
		// which is the only free one when cnt is 9.
		if (cnt != 1 && cnt != 9) {   // 盤面が空、又は残り1マスの時は思考しない。
		
			float rnd, chkRnd;
			
			/**
			 * Comのリーチ判定値 //////////////////////////////
			 */
			int reachScore;
			// True when the side to move plays first, which places circles.
			if (this.isYourOrder == this.isYourFirst) {   // Comが初手(丸)
				reachScore = 2;   // 丸×2+空
			} else {   // Comが二手(バツ)
				// The sums 2 and 8 can only come from 1+1+0 and 4+4+0, so a line sum equal to
				// reachScore means two of one mark plus an empty cell.
				reachScore = 8;   // バツ×2+空
			}
			
			// Tests all three rows, all three columns and both diagonals.
			if (bufAreas[2][0] + bufAreas[2][1] + bufAreas[2][2] != reachScore && bufAreas[1][0] + bufAreas[1][1] + bufAreas[1][2] != reachScore && bufAreas[0][0] + bufAreas[0][1] + bufAreas[0][2] != reachScore
					&& bufAreas[0][0] + bufAreas[1][0] + bufAreas[2][0] != reachScore && bufAreas[0][1] + bufAreas[1][1] + bufAreas[2][1] != reachScore && bufAreas[0][2] + bufAreas[1][2] + bufAreas[2][2] != reachScore
					&& bufAreas[0][0] + bufAreas[1][1] + bufAreas[2][2] != reachScore && bufAreas[2][0] + bufAreas[1][1] + bufAreas[0][2] != reachScore) {   // Comにリーチがない
				
				
				/**
				 * 相手のリーチ判定値 /////////////////////////////
				 */
				if (this.isYourOrder != this.isYourFirst) {   // 相手が初手(丸)
					reachScore = 2;   // 丸×2+空
				} else {   // 相手が二手(バツ)
					reachScore = 8;   // バツ×2+空
				}

				if (bufAreas[2][0] + bufAreas[2][1] + bufAreas[2][2] != reachScore && bufAreas[1][0] + bufAreas[1][1] + bufAreas[1][2] != reachScore && bufAreas[0][0] + bufAreas[0][1] + bufAreas[0][2] != reachScore
						&& bufAreas[0][0] + bufAreas[1][0] + bufAreas[2][0] != reachScore && bufAreas[0][1] + bufAreas[1][1] + bufAreas[2][1] != reachScore && bufAreas[0][2] + bufAreas[1][2] + bufAreas[2][2] != reachScore
						&& bufAreas[0][0] + bufAreas[1][1] + bufAreas[2][2] != reachScore && bufAreas[2][0] + bufAreas[1][1] + bufAreas[0][2] != reachScore) {   // 相手にもリーチがない
					
					// rnd is 0–99 and a best move happens when rnd < chkRnd. Example: level 1 with
					// pressure 8 gives 70 − 3 = 67, so 67 of 100 draws succeed; a level other than
					// 0–2 gives 0 and never succeeds.
					rnd = Info.rand.nextInt(100);
					chkRnd = (Player.level == 0) ? 50 : 0;
					chkRnd += (Player.level == 1) ? 70 : 0;
					chkRnd += (Player.level == 2) ? 100 : 0;
					chkRnd -= (pressure > 5.0f) ? pressure - 5.0f : 0.0f;
					if (rnd < chkRnd) {
						isGood = true;
					}
				} else {   // 相手にリーチがある
					
					// Example: level 1 with cnt 4 gives 90 + 15 = 105, and pressure of at most 15
					// only takes off 5, so the roll always succeeds.
					rnd = Info.rand.nextInt(100);
					chkRnd = (Player.level == 0) ? 65 : 0;
					chkRnd += (cnt == 4 || cnt == 5) ? 15 : 0;
					chkRnd += (Player.level == 1) ? 90 : 0;
					chkRnd += (Player.level == 2) ? 100 : 0;
					chkRnd -= (pressure > 10.0f) ? pressure - 10.0f : 0.0f;
					if (rnd < chkRnd) {
						isGood = true;
						
						// 相手のリーチを防ぐ場所の取得
						this.getDefenseReachPut(defenseReachList, 2,0,2,1,2,2, bufAreas, reachScore);
						this.getDefenseReachPut(defenseReachList, 1,0,1,1,1,2, bufAreas, reachScore);
						this.getDefenseReachPut(defenseReachList, 0,0,0,1,0,2, bufAreas, reachScore);
						this.getDefenseReachPut(defenseReachList, 0,0,1,0,2,0, bufAreas, reachScore);
						this.getDefenseReachPut(defenseReachList, 0,1,1,1,2,1, bufAreas, reachScore);
						this.getDefenseReachPut(defenseReachList, 0,2,1,2,2,2, bufAreas, reachScore);
						this.getDefenseReachPut(defenseReachList, 0,0,1,1,2,2, bufAreas, reachScore);
						this.getDefenseReachPut(defenseReachList, 2,0,1,1,0,2, bufAreas, reachScore);
					}
				}
			} else {   // Comにリーチがある
				
				// Level 0 gains 10 when cnt is 5 or 6, that is, with 4 or 5 marks on the board.
				rnd = Info.rand.nextInt(100);
				chkRnd = (Player.level == 0) ? 80 : 0;
				chkRnd += (cnt == 5 || cnt == 6) ? 10 : 0;
				chkRnd += (Player.level == 1) ? 95 : 0;
				chkRnd += (Player.level == 2) ? 100 : 0;
				chkRnd -= (pressure > 10.0f) ? pressure - 10.0f : 0.0f;
				if (rnd < chkRnd) {
					isGood = true;
				}
			}
		}
		
		
		if (isGood) {
			// Fills the static Put.nextPutListTop from bufAreas; the flag tells it whether the
			// mover plays circles.
			Put.newThink(this.isYourOrder == this.isYourFirst, bufAreas);   // 手番側が初手(丸)ならtrue、二手ならfalse
			int len = Put.nextPutListTop.size();
			if (len > 0) {
				Put bufPut;
				// If blocking cells were found, entries are drawn at random until one matches a
				// blocking cell; otherwise the first draw is used.
				do {
					bufPut = Put.nextPutListTop.get(Info.rand.nextInt(len));   // 最善手のリストからランダムに選択。
					
					if (defenseReachList.size() > 0) {
						boolean isExist = false;
						for (int i = 0; i < defenseReachList.size(); i++) {
							Put chkPut = defenseReachList.get(i);
							// The scan runs to the end of the list; the flag alone records a
							// match, and repeated blocking cells do no harm.
							if (bufPut.putX == chkPut.putX && bufPut.putY == chkPut.putY) {   // 防ぐ場所と一致
								isExist = true;
							}
						}
						if (isExist) {
							break;   // 防ぐ場所が選ばれたので、ループを抜ける。
						}
					} else {
						break;   // 防ぐ場所がないので、ループを抜ける。
					}						
				} while(true);   // 防ぐ場所が選ばれるまで繰り返す。
			

				if (this.isYourOrder == this.isYourFirst) {
					areas[bufPut.putY][bufPut.putX].state = Area.State.Maru;   // 丸を配置。
				} else {
					areas[bufPut.putY][bufPut.putX].state = Area.State.Batu;   // バツを配置。
				}
				this.state = State.Put_Just;   // ワールドの状態を「置いた直後」にセット。
				// Returning skips the random fallback below.
				return;
			}
		}

		
		// ランダムに決定。
		do {
			// Reached when thinking was skipped, the roll failed or the best list was empty; it
			// draws cells until it hits an Empty one.
			int bufX = Info.rand.nextInt(3);	// 0～2 の乱数を取得。
			int bufY = Info.rand.nextInt(3);	// 0～2 の乱数を取得。
	
			if (areas[bufY][bufX].state == Area.State.Empty) {
				if (this.isYourOrder == this.isYourFirst) {
					areas[bufY][bufX].state = Area.State.Maru;   // 丸を配置。
				} else {
					areas[bufY][bufX].state = Area.State.Batu;   // バツを配置。
				}
				this.state = State.Put_Just;   // ワールドの状態を「置いた直後」にセット。
				break;
			}
		} while(true);
	}



	/** Comの、相手のリーチを防ぐ場所の取得 */
	private void getDefenseReachPut(ArrayList<Put> defenseReachList, int y1, int x1, int y2, int x2, int y3, int x3, int[][] bufAreas, int reachScore) {
		// Arguments are (y, x) pairs, unlike checkMatch's (x, y). Only the first empty cell of a
		// matching line is added, and a cell that blocks two lines is added twice.
		if (bufAreas[y1][x1] + bufAreas[y2][x2] + bufAreas[y3][x3] == reachScore) {
			if (bufAreas[y1][x1] == 0) {
				defenseReachList.add(new Put(x1, y1));   // 防ぐ座標をリストに追加。
			} else if (bufAreas[y2][x2] == 0) {
				defenseReachList.add(new Put(x2, y2));   // 防ぐ座標をリストに追加。
			} else if (bufAreas[y3][x3] == 0) {
				defenseReachList.add(new Put(x3, y3));   // 防ぐ座標をリストに追加。
			}				
		}
	}

	
	
	
	/** タッチイベント（ユーザーがマス目に着手）を処理 */
	private void updateEvent(List<Input.TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// Each event is mapped to world coordinates before being tested against cell bounds.
			touchPoint.set(event.x, event.y);
			cam.touchToWorld(touchPoint);

			// While dragging, the placeable cell under the finger shows a tentative mark and every
			// other placeable cell is reset to Empty, so at most one preview shows.
			if (event.type == 2) {   // タッチしている間（ドラッグ）
				for (int y = 0; y < 3; y++) {
					for (int x = 0; x < 3; x++) {
						if (areas[y][x].isCanPut()) {
							if (OverlapTester.pointInRectangle(areas[y][x].bounds, touchPoint)) {   // マス目をタッチ。（着手している）
								if (this.isYourOrder == this.isYourFirst) {   // 自分が初手ならtrue。
									areas[y][x].state = Area.State.Maru_karioki;   // 丸を仮置き。
								} else {
									areas[y][x].state = Area.State.Batu_karioki;   // バツを仮置き。
								}
							} else {
								areas[y][x].state = Area.State.Empty;   // 配置しない。
							}
						}
					}
				}
			}
			
			if (event.type == 1) {   // タッチを放した時
				for (int y = 0; y < 3; y++) {
					for (int x = 0; x < 3; x++) {
						if (areas[y][x].isCanPut()) {   // 置ける場所か？
							if (OverlapTester.pointInRectangle(areas[y][x].bounds, touchPoint)) {   // マス目をタッチ。（着手）
								if (this.isYourOrder == this.isYourFirst) {   // 自分が初手ならtrue。
									areas[y][x].state = Area.State.Maru;   // 丸を配置。
								} else {
									areas[y][x].state = Area.State.Batu;   // バツを配置。
								}
	
								// 一度、全ての仮置き状態を解除する。
								for (int y2 = 0; y2 < 3; y2++) {
									for (int x2 = 0; x2 < 3; x2++) {
										if (areas[y2][x2].state == Area.State.Maru_karioki || areas[y2][x2].state == Area.State.Batu_karioki) {
											areas[y2][x2].state = Area.State.Empty;   // 消す。
										}
									}
								}
	
								// With animeTime at its reset value of 0.5, each move adds 1.35.
								this.pressure += 1.85f - this.animeTime;
								if (this.pressure < 0) {
									this.pressure = 0.0f;
								} else if (this.pressure > 15.0f) {
									this.pressure = 15.0f;
								}
								
								this.state = State.Put_Just;   // ワールドの状態を「置いた直後」にセット。
								// Ends at the first placement, so any later events in this batch
								// are ignored.
								return;
							}
						}
					}
				}
			}
		}
	}


	/** 着手後の、勝利判定、ソフトの着手順セット、他 */
	private void updateMatchCheck() {
		// After the loop below, true means at least one cell is still Empty.
		boolean zokkou = false;
		
	
		// 勝負の決着チェック。
		if (checkMatch(0,2, 1,2, 2,2)) {
			// Index order: 0–2 are rows y=2, 1, 0; 3–5 are columns x=0, 1, 2; 6 and 7 are the
			// diagonals. renderBlock uses the same order.
			matchLine = 0;
		} else if (checkMatch(0,1, 1,1, 2,1)) {
			matchLine = 1;
		} else if (checkMatch(0,0, 1,0, 2,0)) {
			matchLine = 2;
		} else if (checkMatch(0,0, 0,1, 0,2)) {
			matchLine = 3;
		} else if (checkMatch(1,0, 1,1, 1,2)) {
			matchLine = 4;
		} else if (checkMatch(2,0, 2,1, 2,2)) {
			matchLine = 5;
		} else if (checkMatch(0,0, 1,1, 2,2)) {
			matchLine = 6;
		} else if (checkMatch(0,2, 1,1, 2,0)) {
			matchLine = 7;
		}


		if (matchLine < 0) {   // まだ決着がついていない
			// マス目が満タンかチェック。
			for (int y = 0; y < 3; y++) {
				for (int x = 0; x < 3; x++) {
					// Once true the flag stays true, so a single Empty cell anywhere keeps the
					// game going; a full board leaves it false.
					if (zokkou || areas[y][x].state == Area.State.Empty) {
						zokkou = true;   // 続く。
					} else {
						zokkou = false;   // 終わり。
					}
				}
			}
			if (!zokkou) {   // 引き分け、おわり。
				this.state = State.Level_end;   // Level の終わりにセット。
				// The score is stored only when Player.lowMode is 0, under the level held in
				// Player.lowLevel.
				if (Player.lowMode == 0) {
					Settings.addScore(Player.lowLevel, 2);   // 2：引き分け。
				}
				Player.draw++;   // 引き分け数+1。
				this.result = 2;   // 引き分け。
				return;
			} else {   // 続く。
				// state is not changed here, so it remains Put_Just.
				this.isYourOrder = !this.isYourOrder;   // 手番の入れ替え。
				this.animeTime = 0.5f;
				return;
			}
		} else {   // 勝負がついた。
			// isYourOrder has not been swapped yet, so it still names the side whose move
			// completed the line.
			this.state = State.Level_end;   // Level の終わりにセット。
			if (Player.lowMode == 0) {
				Settings.addScore(Player.lowLevel, this.isYourOrder ? 0 : 1);   // 0：自分の勝ち、1：自分の負け。
			}
			if (this.isYourOrder) {   // 自分の勝ち。
				Player.win++;   // 勝ち数+1。
			} else {   // 負け。
				Player.lose++;   // 負け数+1。
				this.pressure = 0.0f;
			}
			this.result = this.isYourOrder ? 0 : 1;   // 勝ち、負け。
		}
	}
	
	
	
	/**
	 * 勝負の決着チェック。
	 * @param x1	三つ並びの始まりx座標
	 * @param y1	三つ並びの始まりy座標
	 * @param x2	二つ目
	 * @param y2	
	 * @param x3	三つ目
	 * @param y3
	 * @return	勝負の決着がついた場合、true。
	 */
	private boolean checkMatch(int x1, int y1, int x2, int y2, int x3, int y3) {
		// Requires a real mark, so previews and empty cells never count as a line.
		return (areas[y1][x1].state == Area.State.Maru || areas[y1][x1].state == Area.State.Batu) && areas[y1][x1].state == areas[y2][x2].state && areas[y1][x1].state == areas[y3][x3].state;
	}
	
	
	
	
	/**
	 * 描画処理
	 * @param screenState
	 */
	public void render(GameScreen.State screenState) {
		
		/**
		 * 背景 ///////////////////
		 */
		cam.setViewportAndMatrices();
		// Each batch binds one texture, so sprites are grouped by texture: board and marks use
		// bg_Tx, flames use cmn_Tx.
		batcher.beginBatch(AstBg.bg_Tx);
			// 背景を描く。
			batcher.drawSprite(4.0f, 7.3f, 8f, 8f, AstBg.gamebg_Rg);
		batcher.endBatch();
		
		
		
		/**
		 * 透明の表示 //////////
		 */
		GL10 gl = glGraphics.getGL();
		// Alpha blending stays on for the board pass and the flame pass, and is turned off at the
		// end.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The board pass uses its own camera setup; the flame pass goes back to the default one.
		cam.setViewportAndMatrices(0, 3.3f, 8, 8);
		batcher.beginBatch(AstBg.bg_Tx);   // 透明状態
		
			// 三目や着手の表示。
	 		this.renderBlock(screenState);
	
		// flush
		batcher.endBatch();

		
		
		/**
		 * 色つきの表示 ///////////////////
		 */
		cam.setViewportAndMatrices();
		batcher.beginBatch(AstCmn.cmn_Tx);
			
			// その他の描画。
			this.renderOthers(screenState);   // 炎の枠を表示する。
			
		// flush
		batcher.endBatch();
		
		gl.glDisable(GL10.GL_BLEND);
	}

	
	
	/** 三目や着手の表示 */
	private void renderBlock(GameScreen.State screenState) {
		// 三目の線を描く。
		batcher.drawSpriteR(4.0f, 8.4666f, 7, 0.4f, 2,   AstBg.line_Rg);
		// The four grid lines sit midway between cell centres (1.6666 + 1.16665 ≈ 2.8334) and are
		// slightly tilted by their angles.
		batcher.drawSpriteR(4.0f, 6.1334f, 7, 0.4f, -177, AstBg.line_Rg);
		batcher.drawSpriteR(5.1666f, 7.3f, 7, 0.4f, 92,  AstBg.line_Rg);
		batcher.drawSpriteR(2.8334f, 7.3f, 7, 0.4f, -87, AstBg.line_Rg);
		
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 3; x++) {
				// Draws real and tentative marks alike, using the region each Area returns.
				if (areas[y][x].state != Area.State.Empty) {   // 空白状態じゃなければ。
					batcher.drawSpriteObj(areas[y][x], areas[y][x].getTR());   // 丸、バツ、仮置き状態の描画。
				}
			}
		}

		// With matchLine at -1 no case matches, so no win line is drawn; the diagonals use a
		// longer sprite (9) than rows and columns (7).
		switch (matchLine) {
		case 0:
			batcher.drawSpriteR(4.0f, 9.633301f, 7, 0.4f, -1, AstBg.matchline_Rg);
			break;
		case 1:
			batcher.drawSpriteR(4.0f, 7.3f, 7, 0.4f, -2, AstBg.matchline_Rg);
			break;
		case 2:
			batcher.drawSpriteR(4.0f, 4.9667f, 7, 0.4f, -1, AstBg.matchline_Rg);
			break;
		case 3:
			batcher.drawSpriteR(1.6666999f, 7.3f, 7, 0.4f, -91, AstBg.matchline_Rg);
			break;
		case 4:
			batcher.drawSpriteR(4.0f, 7.3f, 7, 0.4f, -92, AstBg.matchline_Rg);
			break;
		case 5:
			batcher.drawSpriteR(6.3333f, 7.3f, 7, 0.4f, -91, AstBg.matchline_Rg);
			break;
		case 6:
			batcher.drawSpriteR(4.0f, 7.3f, 9, 0.4f, -137, AstBg.matchline_Rg);
			break;
		case 7:
			batcher.drawSpriteR(4.0f, 7.3f, 9, 0.4f, -47, AstBg.matchline_Rg);
			break;
		}
	}
	
	
	/** その他の描画。 */
	private void renderOthers(GameScreen.State screenState) {
		batcher.drawSprite(5.0f, 2.1f, 6f, 2.2f, AstCmn.flame_Rg);   // 下側の炎。
		// The same flame region is drawn at the top, turned 180 degrees.
		batcher.drawSpriteR(3.0f, 12.5f, 6f, 2.2f, 180, AstCmn.flame_Rg);   // 上側の炎（180度回転）。
	}



}
