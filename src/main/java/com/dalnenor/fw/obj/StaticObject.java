/*
 * Base drawable object holding a center position, matching bounds, output size, opacity, angle and
 * zoom.
 */
package com.dalnenor.fw.obj;

import com.dalnenor.fw.gl.region.TextureRegion;
import com.dalnenor.fw.math.Rectangle;
import com.dalnenor.fw.math.Vector2;

/*
 * *************************************************************
 * StaticObjectクラス
 * *************************************************************
 */
public class StaticObject {
	// 表示位置座標
	public final Vector2 position;
	public final Rectangle bounds;

	// 出力範囲
	public float outWidth, outHeight;

	// 透過率(0:透明～1:不透明)
	public float a;

	// 角度
	public float angle;

	// 拡大縮小率
	public float outZoom;

	public StaticObject(float x, float y, float width, float height){
		this.position = new Vector2(x, y);
		this.a = 1.f;
		this.angle = 0.f;
		// position is the center, so bounds are shifted back by half the size; e.g. (10, 20, 4, 6)
		// gives lowerLeft (8, 17).
		this.bounds = new Rectangle(x-width/2, y-height/2, width, height);
		// The output size starts equal to the given size and can change independently of bounds.
		this.outWidth = width;
		this.outHeight = height;
		this.outZoom = 1.f;
	}

	// 描画する領域（持たなければnull）
	public TextureRegion getTR() {
		return null;
	}
}
