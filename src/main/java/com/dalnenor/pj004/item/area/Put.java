/*
 * Searches every continuation of a 3×3 board held as ints (0 empty, 1 for A's mark, 4 for the
 * other side's) and builds a tree of Put nodes flagged as winning or losing. newThink runs think
 * from a root with no move, stores the root's children in the static nextPutListTop and prunes
 * that list to its best outcome; cnt counts nodes created per search.
 */
package com.dalnenor.pj004.item.area;

import java.util.ArrayList;

public class Put {

	public int		putX, putY;
	boolean			isPutA;
	boolean			isWin	= false;
	boolean			isLost	= false;
	ArrayList<Put>	nextPutList;
	public static ArrayList<Put>	nextPutListTop;
	public static int						cnt		= 0;

	public Put() {
		this.nextPutList = new ArrayList<Put>();
	}

	public Put(int putX, int putY) {
		this.nextPutList = new ArrayList<Put>();
		this.putX = putX;
		this.putY = putY;
	}

	public static void newThink(boolean isThinkA, int[][] area) {
		cnt = 0;

		// 脳
		Put newPut = new Put();
		// The root is flagged as the opposite side, so its children are isThinkA's moves; -1,-1
		// means nothing is placed.
		think(newPut, !isThinkA, -1, -1, area, 1);
		Put.nextPutListTop = newPut.nextPutList;

		// 脳内掃除
		boolean chkIsWin = false;
		boolean chkIsDraw = false;
		int len = nextPutListTop.size();
		for (int i = 0; i < len; i++) {
			Put put = nextPutListTop.get(i);
			if (put.isWin) {
				chkIsWin = true;
				break;
			}
			else {
				if (!put.isLost) {
					chkIsDraw = true;
				}
			}
		}
		// Keeps only winning moves if any exist; otherwise drops losing moves when some move is
		// not lost; if every move is lost, the list stays whole.
		for (int i = len - 1; i >= 0; i--) {
			Put put = nextPutListTop.get(i);
			if (chkIsWin) {
				if (!put.isWin) {
					nextPutListTop.remove(i);
				}
			}
			else {
				if (chkIsDraw) {
					if (put.isLost) {
						nextPutListTop.remove(i);
					}
				}
			}
		}
	}

	public static void think(Put put, boolean isThinkA, int px, int py, int[][] area, int nest) {
		put.isPutA = isThinkA;
		put.putX = px;
		put.putY = py;
		int[][] newArea = new int[3][3];
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				newArea[y][x] = area[y][x];
			}
		}
		if (put.putX != -1 && put.putY != -1) {
			newArea[py][px] = put.isPutA ? 1 : 4;
		}

		// 上がってるかチェック
		int cost = 0;
		if (put.isPutA) {
			cost = 3;
		}
		else {
			cost = 12;
		}
		// Values 0, 1 and 4 sum to 3 only as 1+1+1 and to 12 only as 4+4+4, so a line equal to
		// cost holds three of the mover's marks, e.g. row 1,1,0 after A fills the gap.
		if (newArea[2][0] + newArea[2][1] + newArea[2][2] == cost
			|| newArea[1][0] + newArea[1][1] + newArea[1][2] == cost
			|| newArea[0][0] + newArea[0][1] + newArea[0][2] == cost
			|| newArea[0][0] + newArea[1][0] + newArea[2][0] == cost
			|| newArea[0][1] + newArea[1][1] + newArea[2][1] == cost
			|| newArea[0][2] + newArea[1][2] + newArea[2][2] == cost
			|| newArea[0][0] + newArea[1][1] + newArea[2][2] == cost
			|| newArea[2][0] + newArea[1][1] + newArea[0][2] == cost) {
			put.isWin = true;
			return;
		}

		// 上がってなければ設置込みエリアをコピーして脳内設置していく
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				// 空きには置く
				if (newArea[y][x] == 0) {
					// 新しいputを作成して設置
					Put newPut = new Put();
					cnt++;
					think(newPut, !put.isPutA, x, y, newArea, nest + 1);

					// 次の手で相手が上がれるなら、この手は負け
					if (nest > 1) {
						if (newPut.isWin) {
							put.isLost = true;
							put.nextPutList.clear();
							return;
						}
					}
					// 大丈夫ならその手を追加
					put.nextPutList.add(newPut);
				}
			}
		}

		// 次の手が全部負けだったら勝ち扱い
		if (nest > 1) {
			// Counts as won only if every child is lost; a full board leaves no children, so the
			// node is neither won nor lost.
			int len = put.nextPutList.size();
			for (int i = 0; i < len; i++) {
				Put cPut = put.nextPutList.get(i);
				if (cPut.isLost) {
					if (i == len - 1) {
						put.isWin = true;
						put.nextPutList.clear();
						return;
					}
				}
				else {
					break;
				}
			}
		}
	}

}
