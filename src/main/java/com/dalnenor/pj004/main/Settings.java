/*
 * Keeps the sound switches, rating-prompt state and per-mode win/lose/draw records in static
 * fields, and persists them as lines in a file. save does nothing until load has been attempted.
 * The file starts with a per-save key encrypted with DEFAULT_KEY, and that key encrypts the
 * version and closing checksum lines. Plain data lines between them feed Cryptographer.checkSum.
 */
package com.dalnenor.pj004.main;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.io.file.FileIO;
import com.dalnenor.fw.util.Cryptographer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * 設定情報を読み込み、保持するクラス
 */
public class Settings {

	/** ワールド座標系（幅） */
	public static final float WORLD_WIDTH = 8f;

	/** ワールド座標系（高さ） */
	public static final float WORLD_HEIGHT = 13.6f;

	/** ワールド座標系（広告表示領域の高さ） */
	public static final float WORLD_AD_HEIGHT = 0.85f;

	/** マーケットのアプリURL */
	public static final String MARKET_URL = "market://details?id=com.dalnenor.pj004.main";

	/** パブリッシャーの紹介URL */
	public static final String HIZA_GAMES_URL = "market://search?q=pub:Example%20Studio";

	/** 保存用フォルダパス */
	private static final String filePath = ".examplestudio";

	/** 保存用ファイル */
	private static final String file = ".tictactoe";

	/** 保存形式バージョン */
	private static final int SAVE_FORMAT_VERSION = 1;

	/** BGM再生許可フラグ */
	public static boolean bgmEnabled;

	/** SE再生許可フラグ */
	public static boolean seEnabled;

	/** 評価を促すメッセージ表示許可フラグ */
	public static boolean evaluateMsgEnabled;

	/** 評価を促すメッセージ表示カウンタ */
	public static int evaluateMsgCount;

	/** プレイヤー記録クラス */
	public static class Record {
		public int win = 0;
		public int lose = 0;
		public int draw = 0;

		@Override
		public String toString() {
			// Each count is right-aligned in six columns, so win 12, lose 3, draw 0 gives "    12
			// 3     0".
			return String.format("%1$6d", win) + String.format("%1$6d", lose) + String.format("%1$6d", draw);
		}
	}

	/** モード毎のプレイヤー記録 */
	public static final Record[] records = new Record[3];

	static {
		// Fills records before any load so that addScore and save never meet null entries.
		init(false);
	}

	public static void init(boolean isfirst) {
		clearScore();
		clearSetting(isfirst);
	}

	public static void clearScore() {
		for (int i = 0; i < records.length; i++) {
			records[i] = new Record();
		}
	}

	/**
	 * Only a first-time reset turns the rating prompt on; false keeps the current flag, or flips
	 * it in debug mode, and the counter restarts at 0 either way.
	 */
	public static void clearSetting(boolean isfirst) {
		bgmEnabled = true;
		seEnabled = true;
		if (isfirst) {
			evaluateMsgEnabled = true;
		} else if (Info.isDebugMode) {
			evaluateMsgEnabled = !evaluateMsgEnabled;
		}
		evaluateMsgCount = 0;
	}

	/** ロード処理を行ったらtrue */
	static boolean isSaveOK = false;

	public static boolean load(FileIO files) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(files.readFile(filePath, file)));

			// The first line yields the per-file key that decrypts the version and checksum lines.
			String key = Cryptographer.decrypt(Cryptographer.DEFAULT_KEY, in.readLine());
			int saveFormatVersion = Integer.parseInt(Cryptographer
					.decrypt(key, in.readLine()));
			// Reset before the data lines so the sum covers just the values read below.
			Cryptographer.checkSum = 0;
			switch (saveFormatVersion) {
			case 1:
				bgmEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine()));
				seEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine()));
				evaluateMsgEnabled = Boolean.parseBoolean(Cryptographer.checkSumAdd(in.readLine()));
				evaluateMsgCount = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine()));
				for (int i = 0; i < records.length; i++) {
					records[i].win = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine()));
					records[i].lose = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine()));
					records[i].draw = Integer.parseInt(Cryptographer.checkSumAdd(in.readLine()));
				}

				// A mismatch clears scores and sound settings but still returns true, and the
				// prompt flag is kept as in clearSetting(false).
				int readCheckSum = Integer.parseInt(Cryptographer.decrypt(key, in.readLine()));
				// チェックサムが一致しなければデータ初期化
				if (Cryptographer.checkSum != readCheckSum) {
					init(false);
				}
				break;
			default:
				// An unknown version resets everything as on a first run, with the rating prompt
				// enabled.
				init(true);
				break;
			}

			return true;
		} catch (Exception e) {
			if (Info.isDebugMode) {
				e.printStackTrace();
			}
			// Any failure, such as a missing file or an unparsable line, gives first-run defaults
			// and false.
			init(true);
			return false;
		} finally {
			// Set even when loading failed, so the defaults are written on the next save.
			isSaveOK = true;
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
				}
		}
	}

	public static void save(FileIO files) {
		// ロード後のみ保存する
		if (!isSaveOK) {
			return;
		}
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(files.writeFile(file)));

			// The new key is written first, encrypted with DEFAULT_KEY, and then encrypts the
			// version line and the final checksum line.
			String key = Cryptographer.getNewKey();
			out.write(Cryptographer.encrypt(Cryptographer.DEFAULT_KEY, key));
			out.write("\n");
			out.write(Cryptographer.encrypt(key, Integer.toString(SAVE_FORMAT_VERSION)));
			out.write("\n");

			// The data lines must keep the same order and count as the reads in load, case 1.
			Cryptographer.checkSum = 0;
			out.write(Cryptographer.checkSumAdd(Boolean.toString(bgmEnabled)));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(Boolean.toString(seEnabled)));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(Boolean.toString(evaluateMsgEnabled)));
			out.write("\n");
			out.write(Cryptographer.checkSumAdd(String.valueOf(evaluateMsgCount)));
			out.write("\n");
			for (int i = 0; i < records.length; i++) {
				out.write(Cryptographer.checkSumAdd(Integer.toString(records[i].win)));
				out.write("\n");
				out.write(Cryptographer.checkSumAdd(Integer.toString(records[i].lose)));
				out.write("\n");
				out.write(Cryptographer.checkSumAdd(Integer.toString(records[i].draw)));
				out.write("\n");
			}

			out.write(Cryptographer.encrypt(key, Integer.toString(Cryptographer.checkSum)));
		} catch (Exception e) {
			if (Info.isDebugMode) {
				e.printStackTrace();
			}
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
				}
		}
	}

	/**
	 * プレイヤーの記録を更新
	 * 
	 * @param gameMode 記録するモード
	 * @param result 0:勝ち 1:負け 2:引き分け
	 */
	public static void addScore(int gameMode, int result) {
		// Each count stops at 9999, so a record already at 9999 stays there; other result values
		// change nothing, and gameMode must be 0 to 2.
		switch (result) {
		case 0:
			records[gameMode].win += records[gameMode].win >= 9999 ? 0 : 1;
			break;
		case 1:
			records[gameMode].lose += records[gameMode].lose >= 9999 ? 0 : 1;
			break;
		case 2:
			records[gameMode].draw += records[gameMode].draw >= 9999 ? 0 : 1;
			break;
		}
	}
}
