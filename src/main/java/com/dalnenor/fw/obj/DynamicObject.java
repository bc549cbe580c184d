/*
 * Adds velocity and acceleration vectors to a StaticObject; Background.update moves position by
 * velocity times its argument.
 */
package com.dalnenor.fw.obj;

import com.dalnenor.fw.math.Vector2;

/*
 * *************************************************************
 * DynamicObjectクラス
 * *************************************************************
 */
public class DynamicObject extends StaticObject {
	// 速度・加速度
	public final Vector2 velocity;
	public final Vector2 accel;

	public DynamicObject(float x, float y, float width, float height){
		super(x, y, width, height);
		velocity = new Vector2();
		accel = new Vector2();
	}
}
