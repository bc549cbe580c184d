/*
 * Static handles that the game reaches from anywhere: the running activity and its GL graphics, a
 * shared random source, the main-thread handler, the resources, the device's language code, the
 * debug flag and the ad network. AbstractActivity.onCreate fills them.
 */
package com.dalnenor.fw;

import android.content.res.Resources;
import android.os.Handler;

import com.dalnenor.fw.abs.AbstractActivity;
import com.dalnenor.fw.ad.AdManager;
import com.dalnenor.fw.gl.render.GLGraphics;
import com.dalnenor.pj004.main.BuildConfig;

import java.util.Random;

public class Info {
	public static AbstractActivity activity;
	public static GLGraphics glGraphics;
	public static final Random rand = new Random();
	public static Handler handler;
	public static Resources resources;
	public static String lang;
	public static boolean isDebugMode = BuildConfig.DEBUG;
	public static AdManager ad;
}
