/*
 * Represents one 2×2 board cell whose State picks the texture and alpha it draws with;
 * Maru_karioki and Batu_karioki draw the same regions as Maru and Batu at half alpha and, like
 * Empty, still accept a placement.
 */
package com.dalnenor.pj004.item.area;

import com.dalnenor.fw.gl.region.TextureRegion;
import com.dalnenor.fw.obj.StaticObject;
import com.dalnenor.pj004.assets.AstBg;

public class Area extends StaticObject {

	public enum State {
		Empty,
		Maru,
		Batu,
		Maru_karioki, // 仮置き
		Batu_karioki, // 仮置き
	}

	public static final float	MARK_WIDTH	= 2f;
	public static final float	MARK_HEIGHT	= 2f;

	public State	state	= State.Empty;

	public Area(float x, float y) {
		super(x, y, MARK_WIDTH, MARK_HEIGHT);
	}

	@Override
	public TextureRegion getTR() {
		TextureRegion tr = null;

		// Empty matches no case, so it returns null and leaves a as set by the previous state.
		switch (state) {
			case Maru:
				a = 1f;
				tr = AstBg.maru_Rg;
				break;
			case Batu:
				a = 1f;
				tr = AstBg.batu_Rg;
				break;
			case Maru_karioki:
				a = 0.5f;
				tr = AstBg.maru_Rg;
				break;
			case Batu_karioki:
				a = 0.5f;
				tr = AstBg.batu_Rg;
				break;
		}
		return tr;
	}

	public boolean isCanPut() {
		boolean b = false;

		switch (state) {
			case Empty:
			case Maru_karioki:
			case Batu_karioki:
				b = true;
				break;
		}
		return b;
	}

}
