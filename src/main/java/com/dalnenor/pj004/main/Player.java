/*
 * Holds the current game's mode, level and win/lose/draw tally in static fields shared across
 * screens. initPlay starts a fresh session and resets the counts and message flags, while initGame
 * changes only mode and level and keeps the tally.
 */
package com.dalnenor.pj004.main;

/**
 * プレイヤーのデータを保持するクラス
 */
public class Player {
	/** コンピュータマークのモード */
	public static int mode;

	/** レベル */
	public static int level;

	/** プレイモード（デバッグ用） */
	public static int lowMode;

	/** 難易度（デバッグ用） */
	public static int lowLevel;

	/** 勝った回数 */
	public static int win;

	/** 負けた回数 */
	public static int lose;

	/** 引き分けた回数 */
	public static int draw;

	/** 再戦リクエスト済みか */
	public static boolean isRetry;

	/** 評価を促すメッセージがだされたか */
	public static boolean isEvaluateMsg;

	/** ありがとうメッセージがだされたか */
	public static boolean isThankYou;

	public static void initPlay(int mode, int level) {
		// A mode of -1 is stored as 0; isThankYou is not reset here.
		Player.mode = (mode == -1) ? 0 : mode;
		Player.level = level;
		lowMode = Player.mode;
		lowLevel = level;

		win = 0;
		lose = 0;
		draw = 0;
		isRetry = false;
		isEvaluateMsg = false;
	}

	public static void initGame(int mode, int level) {
		Player.mode = (mode == -1) ? 0 : mode;
		Player.level = level;
		lowMode = Player.mode;
		lowLevel = level;
	}

	static {
		initPlay(0, 1);
	}

}
