/*
 * Cuts a texture into a grid of equal glyph cells, one per consecutive character code starting at
 * firstGlyph, and records a width ratio for each glyph: 0.5 for a few punctuation marks and 1.0
 * for everything else. Every draw method turns a char into an index with replaceGlyph(char) -
 * firstGlyph. It skips codes outside the table but still advances a full cell, and it sends one
 * sprite per glyph to SpriteBatcher.drawSprite. drawTextL lays text out rightward from x, and
 * drawTextR walks the string backwards so that x is the right edge. drawTextC, drawTextW and
 * drawTextW2 first add up the width ratios, then shift the start so the text is centred on x. A
 * zero width or height always means the default.
 */
package com.dalnenor.fw.gl.region;

import com.dalnenor.fw.gl.render.SpriteBatcher;

//テキスト描画用の構造体を定義。
public class Font {
	public final Texture texture;
	/**
	 * Cell height divided by cell width, used to derive the glyph height when the caller passes 0;
	 * for example, 32x48 cells give 1.5, so the default width of 0.25 yields a height of 0.375.
	 */
	final float glyphHeightRatio;
	/**
	 * Character code of glyphs[0]; a code c draws glyphs[c - firstGlyph].
	 */
	final char firstGlyph;
	public final TextureRegion[] glyphs;
	/**
	 * Indexed in parallel with glyphs; each entry is the fraction of the full cell width that the
	 * glyph occupies and advances.
	 */
	public final float[] glyphsWidthRatio;

	/**
	 * Default glyph width in drawing units, used whenever the width argument is 0.
	 */
	public static final float GLYPH_WIDTH = 0.25f;

	/**
	 *  指定したアスペクト比で等間隔に並んだグリフを定義する
	 * @param texture テクスチャオブジェクト
	 * @param offsetX グリフの開始x座標
	 * @param offsetY グリフの開始y座標
	 * @param columnCount グリフの列数
	 * @param rowCount グリフの行数
	 * @param glyphWidth グリフの横幅
	 * @param glyphHeight グリフの高さ
	 * @param firstGlyph 最初のグリフの文字コード
	 * @param skipWidth 文字送り時、文字間に+alphaするピクセル数
	 */
	public Font(Texture texture, int offsetX, int offsetY, int columnCount, int rowCount, int glyphWidth, int glyphHeight, char firstGlyph, int skipWidth) {
		this.texture = texture;
		// The float cast keeps the fractional part of the ratio instead of truncating it.
		glyphHeightRatio = (float) glyphHeight / glyphWidth;
		this.firstGlyph = firstGlyph;
		int glyphCount = columnCount * rowCount;
		glyphs = new TextureRegion[glyphCount];
		glyphsWidthRatio = new float[glyphCount];
		int x = offsetX;
		int y = offsetY;
		for (int i = 0; i < glyphCount; i++) {
			glyphs[i] = new TextureRegion(texture, x, y, glyphWidth, glyphHeight);
			// The ratio is looked up by character code, so index i corresponds to code i +
			// firstGlyph.
			glyphsWidthRatio[i] = getGlyphsW(i + firstGlyph);
			x += glyphWidth + skipWidth;
			// Wraps to the next row after columnCount cells; with offsetX 0, glyphWidth 16,
			// skipWidth 2 and 4 columns, x runs 18, 36, 54, 72 and wraps at 72. Rows advance by
			// glyphHeight alone, with no extra gap.
			if (x == offsetX + (glyphWidth + skipWidth) * columnCount) {
				x = offsetX;
				y += glyphHeight;
			}
		}
	}

	//文字コードが連続しているとは限らないので文字出力時に該当するグリフのインデックスを返す
	protected int replaceGlyph(int code) {
		// Identity by default; an override must return a code whose value minus firstGlyph is the
		// glyph's index in the grid.
		return code;
	}

	//特定の文字列のグリフ表示に使う幅を定義する。
	//基本は全角の文字で、それ以外は幅を狭めるために使う
	protected float getGlyphsW(int code) {
		float ratio;
		switch (code) {
			case 0x2c:	//半角カンマ(,)
			case 0x2e:	//半角ピリオド(.)
				ratio = 0.5f;
			break;
			case 0x27:	//半角アポストロフィ(')
			case 0x3a:	//半角コロン(:)
				ratio = 0.5f;
			break;
			case 0x2f:	//半角スラッシュ(/)
				ratio = 0.5f;
			break;
			case 0x22:	//半角ダブルクォーテーション(")
				ratio = 0.5f;
				break;
			default:
				ratio = 1.0f;

		}
		return ratio;
	}

	/**
	 * マージンなし、各文字の間隔なし。GLYPH_WIDTHで指定された1文字分の大きさでテキスト描画する
	 */
	public void drawTextL(SpriteBatcher b, String text, float x, float y) {
		drawTextL(b, text, x, y, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * サイズ指定付き。マージンなし、各文字の間隔なし。
	 */
	public void drawTextL(SpriteBatcher b, String text, float x, float y, float gWidth, float gHeight) {
		drawTextL(b, text, x, y, gWidth, gHeight, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * サイズ指定、カラー指定付き。マージンなし、各文字の間隔なし。
	 */
	public void drawTextL(SpriteBatcher b, String text, float x, float y, float gWidth, float gHeight, float r, float g, float c, float alpha) {
		int len = text.length();
		if (gWidth == 0) {
			gWidth = GLYPH_WIDTH;
		}
		if (gHeight == 0) {
			// Keeps the cell's aspect ratio when only the width is given.
			gHeight = gWidth * glyphHeightRatio;
		}
		for (int i = 0; i < len; i++) {
			//文字に対応するインデックスを取得する
			int g_no = replaceGlyph(text.charAt(i)) - firstGlyph;
			//指定した文字が対象の文字列の範囲外だったらガンスルーする。
			if (g_no < 0 || g_no > glyphs.length-1) {
				// An unknown character draws nothing but still takes one full cell, so the
				// following text stays aligned.
				x += gWidth;
				continue;
			}
			float ratio = glyphsWidthRatio[g_no]; //グリフの幅を考慮する
			float glyphWidth = gWidth * ratio;
			TextureRegion glyph = glyphs[g_no];
			// The half-width offset passes the glyph's middle to drawSprite, while x itself tracks
			// the glyph's left edge.
			b.drawSprite(x + glyphWidth*0.5f, y, glyphWidth, gHeight, r, g, c, alpha, glyph);
			x += glyphWidth;
		}
	}

	/**
	 * 右寄せ。GLYPH_WIDTHで指定された1文字分の大きさでテキスト描画する
	 */
	public void drawTextR(SpriteBatcher b, String text, float x, float y) {
		drawTextR(b, text, x, y, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * サイズ指定付き。右寄せ。
	 */
	public void drawTextR(SpriteBatcher b, String text, float x, float y, float gWidth, float gHeight) {
		drawTextR(b, text, x, y, gWidth, gHeight, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * サイズ指定、カラー指定付き。右寄せ。
	 */
	public void drawTextR(SpriteBatcher b, String text, float x, float y, float gWidth, float gHeight, float r, float g, float c, float alpha) {
		int len = text.length();
		if (gWidth == 0) {
			gWidth = GLYPH_WIDTH;
		}
		if (gHeight == 0) {
			gHeight = gWidth * glyphHeightRatio;
		}

		// Iterating from the last character while decreasing x produces the same layout as
		// drawTextL started at x minus the total width.
		for (int i = len - 1; i >= 0; i--) {
			//文字に対応するインデックスを取得する
			int g_no = replaceGlyph(text.charAt(i)) - firstGlyph;
			//指定した文字が対象の文字列の範囲外だったらガンスルーする。
			if (g_no < 0 || g_no > glyphs.length-1) {
				x -= gWidth;
				continue;
			}
			float ratio = glyphsWidthRatio[g_no]; //グリフの幅を考慮する
			float glyphWidth = gWidth * ratio;

			TextureRegion gtr = glyphs[g_no];
			// Here x is the glyph's right edge, so subtracting half the width gives its middle.
			b.drawSprite(x - glyphWidth*0.5f, y, glyphWidth, gHeight, r, g, c, alpha, gtr);
			x -= glyphWidth;
		}
	}

	/**
	 * マージンなし、各文字の間隔なし。GLYPH_WIDTHで指定された1文字分の大きさでテキスト描画する
	 * 文字列の幅を求めるために、文字数分のグリフ幅を合計する必要があるため、テキストの長さによっては重い処理になる可能性あり。
	 */
	public void drawTextC(SpriteBatcher b, String text, float x, float y) {
		drawTextC(b, text, x, y, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * サイズ指定付き。マージンなし、各文字の間隔なし。
	 */
	public void drawTextC(SpriteBatcher b, String text, float x, float y, float gWidth, float gHeight) {
		drawTextC(b, text, x, y, gWidth, gHeight, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * サイズ指定、カラー指定付き。マージンなし、各文字の間隔なし。
	 */
	public void drawTextC(SpriteBatcher b, String text, float x, float y, float gWidth, float gHeight, float r, float g, float c, float alpha) {
		int len = text.length();
		if (len == 0) {
			return;
		}

		// Total width in cell units; for example, "A,B" gives 1 + 0.5 + 1 = 2.5, so at the default
		// width of 0.25 the text spans 0.625 and starts at x - 0.3125.
		float totalGW = 0;
		for (int i = 0; i < len; i++) {
			//文字に対応するインデックスを取得する
			int g_no = replaceGlyph(text.charAt(i)) - firstGlyph;
			//指定した文字が対象の文字列の範囲外だったらガンスルーする。
			if (g_no < 0 || g_no > glyphs.length-1) {
				// Counted as 1.0 to match the full-cell advance that drawTextL gives unknown
				// characters.
				totalGW += 1.0f;
				continue;
			}
			float ratio = glyphsWidthRatio[g_no]; //グリフの幅を考慮する
			totalGW += ratio;
		}

		if (gWidth == 0) {
			gWidth = GLYPH_WIDTH;
		}
		// The default width must be resolved before computing the offset; otherwise a 0 width
		// would not shift the start at all.
		drawTextL(b, text, x - gWidth * totalGW * 0.5f, y, gWidth, (gHeight == 0) ? gWidth * glyphHeightRatio : gHeight, r, g, c, alpha);
	}

	/**
	 * 指定した文字列の幅が、引数で渡された文字列幅になるように1文字の大きさを設定し、テキスト描画する
	 */
	public void drawTextW(SpriteBatcher b, String text, float x, float y) {
		drawTextW(b, text, x, y, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * サイズ指定付き。
	 */
	public void drawTextW(SpriteBatcher b, String text, float x, float y, float width, float height) {
		drawTextW(b, text, x, y, width, height, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * サイズ指定、カラー指定付き。指定した文字列の幅をwidthで指定された幅になるように1文字のサイズを割り出し、文字列の描画を行う。
	 */
	public void drawTextW(SpriteBatcher b, String text, float x, float y, float width, float height, float r, float g, float c, float alpha) {
		int len = text.length();
		if (len == 0){
			return;
		}

		float totalGW = 0;
		for (int i = 0; i < len; i++) {
			//文字に対応するインデックスを取得する
			int g_no = replaceGlyph(text.charAt(i)) - firstGlyph;
			//指定した文字が対象の文字列の範囲外だったらガンスルーする。
			if( g_no < 0 || g_no > glyphs.length-1) {
				totalGW += 1.0f;
				continue;
			}
			float ratio = glyphsWidthRatio[g_no]; //グリフの幅を考慮する
			totalGW += ratio;
		}

		// Splits the requested total width across the summed ratios; a width of 2.0 with totalGW
		// 2.5 gives w = 0.8 per full cell. A height of 0 is passed through, and drawTextL then
		// derives it from w.
		float w = (width != 0) ? width / totalGW : GLYPH_WIDTH;
		// Starts half the total width left of x, so the text is centred on x.
		drawTextL(b, text, x - w * totalGW * 0.5f, y, w, height, r, g, c, alpha);
	}

	/**
	 * 回転、拡縮を利用した左右反転描画
	 */
	public void drawTextW2(SpriteBatcher b, String text, float x, float y) {
		drawTextW2(b, text, x, y, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * 回転、拡縮を利用した左右反転描画、width指定
	 */
	public void drawTextW2(SpriteBatcher b, String text, float x, float y, float width, float height) {
		drawTextW2(b, text, x, y, width, height, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void drawTextW2(SpriteBatcher b, String text, float x, float y, float width, float height, float r, float g, float c, float alpha) {
		int len = text.length();
		if (len == 0){
			return;
		}

		float totalGW = 0;
		for (int i = 0; i < len; i++) {
			//文字に対応するインデックスを取得する
			int g_no = replaceGlyph(text.charAt(i)) - firstGlyph;
			//指定した文字が対象の文字列の範囲外だったらガンスルーする。
			if( g_no < 0 || g_no > glyphs.length-1) {
				totalGW += 1.0f;
				continue;
			}
			float ratio = glyphsWidthRatio[g_no]; //グリフの幅を考慮する
			totalGW += ratio;
		}
		float w = (width != 0) ? width / totalGW : GLYPH_WIDTH;
		// Starts at the right edge, x plus half the total width; drawTextR2 then moves leftward.
		drawTextR2(b, text, x + totalGW * w * 0.5f, y, w, height, r, g, c, alpha);
	}

	private void drawTextR2(SpriteBatcher b, String text, float x, float y, float gWidth, float gHeight, float r, float g, float c, float alpha) {
		int len = text.length();
		if (gWidth == 0) {
			gWidth = GLYPH_WIDTH;
		}
		if (gHeight == 0) {
			gHeight = gWidth * glyphHeightRatio;
		}
		// Iterates forward while x decreases, so the first character lands at the right end and
		// the string is laid out mirrored.
		for (int i = 0; i < len; i++) {
			//文字に対応するインデックスを取得する
			int g_no = replaceGlyph(text.charAt(i)) - firstGlyph;
			//指定した文字が対象の文字列の範囲外だったらガンスルーする。
			if (g_no < 0 || g_no > glyphs.length-1) {
				x -= gWidth;
				continue;
			}
			//ガンスルーするかもしれんから幅が変わる箇所はここに記述する
			float ratio = glyphsWidthRatio[g_no]; //グリフの幅を考慮する
			float glyphWidth = gWidth * ratio;
			TextureRegion glyph = glyphs[g_no];
			// Negative width and height are passed to drawSprite, while the position is still the
			// glyph's middle.
			b.drawSprite(x - glyphWidth*0.5f, y, -glyphWidth, -gHeight, r, g, c, alpha, glyph);
			x -= glyphWidth;
		}
	}
}
