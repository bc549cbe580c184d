/*
 * Static helpers for angles in degrees, a cosine-based oscillating value and integer array sums;
 * the private constructor stops it from being instantiated.
 */
package com.dalnenor.fw.math;

import android.annotation.SuppressLint;

/*
 * *************************************************************
 * Math拡張クラス
 * *************************************************************
 */
@SuppressLint("FloatMath")
public class Math2 {

	private Math2() {
	}

	/*
	 * *************************************************************
	 * public method : getRadian<br>
	 * <br>
	 * param: Vector pos<br>
	 * return: float(角度) <br>
	 * content: Vectorから角度を算出<br>
	 * *************************************************************
	 */
	public static float getRadian(Vector2 pos) {
		// atan2 gives radians in -π..π, and this scales them to degrees in -180..180; e.g. pos (0,
		// 1) yields 90.
		return (float)(Math.atan2(pos.y, pos.x)*180.0/Math.PI);
	}

	/*
	 * *************************************************************
	 * public method : getCircleVector<br>
	 * <br>
	 * param: float(角度) <br>
	 * return: Vector pos<br>
	 * content: 角度からVectorを返す
	 * *************************************************************
	 */
	public static Vector2 getCircleVector(float radian) {
		// The input is in degrees and is converted with a float π; 90 gives roughly (0, 1), a unit
		// vector.
		return new Vector2((float)Math.cos(radian/180.f*3.1415927f), (float)Math.sin(radian/180.f*3.1415927f));
	}

	/*
	 * *************************************************************
	 * public method : getAlpha<br>
	 * <br>
	 * param: zero(初期角度), cycle(サイクル周期), zoom(値倍率), add(値加算), time(時間)<br>
	 * return: float<br>
	 * content: add～add+zoomの範囲で周期的に変化する値を返す<br>
	 * *************************************************************
	 */
	public static float getAlpha(float zero, float cycle, float zoom, float add, float time) {
		// The value repeats every cycle, and zero shifts the phase in half-cycles. With zero = 0
		// at time 0 the cosine argument is -π, so the result is add; at time = cycle/2 the
		// argument is 0, giving add + zoom.
		return ((float)Math.cos((time/cycle*2.f+zero-1.f)*3.1415927f)+1.f) * 0.5f * zoom + add;
	}

	/*
	 * *************************************************************
	 * public method : sum<br>
	 * <br>
	 * param: int配列<br>
	 * return: 合計値<br>
	 * content: 配列の合計値を返す<br>
	 * *************************************************************
	 */
	public static int sum(int[] arg){
		int ret = 0;
		int len = arg.length;

		// An empty array returns 0; the int total wraps on overflow without error.
		for ( int i=0; i<len; i++){
			ret += arg[i];
		}
		return ret;
	}
}
