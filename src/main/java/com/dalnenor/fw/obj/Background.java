/*
 * Scrolling background drawn as two copies. update moves position by velocity and wraps it between
 * 0 and twice the starting coordinate. It then places position2 one output size away so the two
 * copies tile with no gap.
 */
package com.dalnenor.fw.obj;

import com.dalnenor.fw.math.Vector2;

public class Background extends DynamicObject {
	// 画像端
	private final float dx, dy;
	public final Vector2 position2;

	public Background(float x, float y, float width, float height){
		super(x, y, width, height);
		dx = x;
		dy = y;
		position2 = new Vector2(x+width, y+height);
	}

	public void update(float val){
		this.position.add(this.velocity.x*val, this.velocity.y*val);

		// 縦横の位置を修正
		if(this.position.x < 0){
			this.position.x = dx + dx;
		}else if(this.position.x > dx + dx){
			this.position.x = 0;
		}
		if(this.position.y < 0){
			this.position.y = dy + dy;
		}else if(this.position.y > dy + dy){
			this.position.y = 0;
		}

		// 2つの背景をつなげる(x)
		if(this.position.x < dx){
			this.position2.set(this.position.x + this.outWidth, this.position2.y);
		}else{
			this.position2.set(this.position.x - this.outWidth, this.position2.y);
		}

		// 2つの背景をつなげる(y)
		if(this.position.y < dy){
			this.position2.set(this.position2.x, this.position.y + this.outHeight);
		}else{
			this.position2.set(this.position2.x, this.position.y - this.outHeight);
		}
	}

}
