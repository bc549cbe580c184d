/*
 * Axis-aligned rectangle stored as a lower-left corner plus width and height, both kept
 * non-negative by set.
 */
package com.dalnenor.fw.math;

/*
 * *************************************************************
 * 2D Rectangleクラス
 * *************************************************************
 */
public class Rectangle {
	public final Vector2 lowerLeft;
	public float width;
	public float height;

	// コンストラクタ
	public Rectangle(float x, float y, float width, float height){
		this.lowerLeft = new Vector2(x, y);
		this.width = width;
		this.height = height;
	}

	/**
	 * Accepts two opposite corners in either order; e.g. (5, 2, 1, 8) gives lowerLeft (1, 2),
	 * width 4, height 6.
	 */
	public void set(float x1, float y1, float x2, float y2){
		this.lowerLeft.set(x1<x2?x1:x2, y1<y2?y1:y2);
		this.width = x1<x2?x2-x1:x1-x2;
		this.height = y1<y2?y2-y1:y1-y2;
	}
}
