/*
 * Horizontal slider whose knob travels between minX and maxX, inset 5% from each edge of bounds.
 * getX and getVal convert between a 0..1 value and an x coordinate. correctX clamps a touch x into
 * that range, and upVal and downVal step the value in fifths.
 */
package com.dalnenor.fw.obj;

import android.annotation.SuppressLint;

/*
 * *************************************************************
 * SliderBarクラス
 * *************************************************************
 */
@SuppressLint("FloatMath")
public class SliderBar extends StaticObject {
	// 移動可能領域端x座標
	public float minX, maxX;

	public SliderBar(float x, float y, float width, float height) {
		super(x, y, width, height);
		// For bounds starting at 0 with width 100, minX is 5 and maxX is 95.
		minX = this.bounds.lowerLeft.x+this.bounds.width*0.05f;
		maxX = this.bounds.lowerLeft.x+this.bounds.width*0.95f;
	}

	/*
	 * *************************************************************
	 * public method : getX<br>
	 * <br>
	 * param: val(値)<br>
	 * return: x座標<br>
	 * content: 値からx座標を返す<br>
	 * *************************************************************
	 */
	public float getX(float val){
		// With the range above, val 0.5 gives 50; values outside 0..1 land outside the track.
		return minX + (maxX - minX)*val;
	}

	/*
	 * *************************************************************
	 * public method : correctX<br>
	 * <br>
	 * param: x<br>
	 * return: x<br>
	 * content: x座標修正<br>
	 * *************************************************************
	 */
	public float correctX(float x){
		if(x<minX) x=minX;
		if(x>maxX) x=maxX;
		return x;
	}

	/*
	 * *************************************************************
	 * public method : getVal<br>
	 * <br>
	 * param: x<br>
	 * return: val(値)<br>
	 * content: x座標から値を返す<br>
	 * *************************************************************
	 */
	public float getVal(float x){
		// This is the inverse of getX; a zero-width bar makes the divisor 0 and yields NaN or
		// infinity.
		return (x - minX)/(maxX - minX);
	}

	/*
	 * *************************************************************
	 * public method : upVal<br>
	 * <br>
	 * param: val(値)<br>
	 * return: val(値)<br>
	 * content: 値を20%刻みで1段階UPする<br>
	 * *************************************************************
	 */
	public float upVal(float val){
		// Snaps down to the 0.2 grid before stepping, so 0.5 becomes floor(2.5)/5 + 0.2 = 0.6; the
		// result is capped at 1.
		val = (float)Math.floor(val*5.f)/5.f+0.2f;
		if(val>1.0f) val = 1.0f;
		return val;
	}

	/*
	 * *************************************************************
	 * public method : downVal<br>
	 * <br>
	 * param: val(値)<br>
	 * return: val(値)<br>
	 * content: 値を20%刻みで1段階DOWNする<br>
	 * *************************************************************
	 */
	public float downVal(float val){
		// 0.5 becomes 0.4 - 0.2 = 0.2; the result is floored at 0.
		val = (float)Math.floor(val*5.f)/5.f-0.2f;
		if(val<0.0f) val = 0.0f;
		return val;
	}
}
