/*
 * STAND-IN for the device's GL thread, screen and fingers, which Robolectric does not play. It
 * builds MainActivity under Robolectric, hands the renderer a GL10 that draws nothing, creates and
 * sizes the surface, draws frames while Robolectric's clock advances, and turns a script's steps
 * (points in world units, 8 x 13.6, origin bottom-left) into touches and keys on the GL view.
 * After each step it prints the step and what the user would see or hear change.
 *
 * Run: mvn -q test -Dtest=DeviceHost [-Dplay=script.txt]
 * Steps: tap X Y | drag X Y | release | back | wait S | press positive|negative|neutral |
 *        pause | resume | restart
 */
package com.dalnenor.pj004.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalnenor.fw.Info;
import com.dalnenor.pj004.assets.AstAudio;
import com.dalnenor.pj004.item.area.Area;
import com.dalnenor.pj004.main.MainActivity;
import com.dalnenor.pj004.main.Player;
import com.dalnenor.pj004.main.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class DeviceHost {
	static final long FRAME_MS = 33;
	static final float STEP_SECONDS = 1.5f;

	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	int textureIds;
	/**
	 * Unlike a real GL10, which draws through the device's OpenGL ES driver, this proxy draws
	 * nothing. glGenTextures fills n slots of the array from the given offset with ids counting up
	 * from 1 across all calls. Every method ignores its other arguments and returns 0 if it
	 * returns an int, false if it returns a boolean, and null otherwise.
	 */
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
		if (method.getName().equals("glGenTextures")) {
			int[] ids = (int[]) args[1];
			for (int i = 0; i < (int) args[0]; i++) {
				ids[(int) args[2] + i] = ++textureIds;
			}
		}
		Class<?> type = method.getReturnType();
		return type == int.class ? 0 : type == boolean.class ? false : null;
	});
	boolean fingerDown;
	float fingerX, fingerY;
	Map<String, String> shown = new LinkedHashMap<String, String>();
	int adsSeen;
	CharSequence toastSeen;

	@Test
	public void play() throws Exception {
		String script = System.getProperty("play");
		List<String> steps = script == null ? Arrays.asList("wait 1") : Files.readAllLines(Path.of(script));
		System.out.println(step("start"));
		for (String line : steps) {
			if (!line.isBlank() && !line.trim().startsWith("#")) {
				System.out.println(step(line.trim()));
			}
		}
	}

	/** Carries out one step and returns the line that tells what it changed. */
	public String step(String line) {
		String[] w = line.split("\\s+");
		float seconds = STEP_SECONDS;
		switch (w[0]) {
		case "start":
			start();
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			touch(MotionEvent.ACTION_UP, fingerX, fingerY);
			break;
		case "drag":
			touch(fingerDown ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			touch(MotionEvent.ACTION_MOVE, fingerX, fingerY);
			break;
		case "release":
			touch(MotionEvent.ACTION_UP, fingerX, fingerY);
			break;
		case "back":
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "wait":
			seconds = Float.parseFloat(w[1]);
			break;
		case "press":
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				int which = w[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE : w[1].equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
				dialog.getButton(which).performClick();
			}
			break;
		case "pause":
			controller.pause().stop();
			seconds = 0;
			break;
		case "resume":
			controller.restart().resume();
			surface();
			break;
		case "restart":
			activity.finish();
			controller.pause().stop().destroy();
			start();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + line);
		}
		frames(seconds);
		return line + " | " + changes();
	}

	void start() {
		adsSeen = 0;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		surface();
	}

	void surface() {
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, view().getWidth(), view().getHeight());
	}

	View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Draws frames for the given seconds as the GL thread would, letting the main thread run between them. */
	public void frames(float seconds) {
		for (long t = 0; t < seconds * 1000; t += FRAME_MS) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			if (!activity.isFinishing()) {
				activity.onDrawFrame(gl);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void touch(int action, float x, float y) {
		fingerDown = action != MotionEvent.ACTION_UP;
		fingerX = x;
		fingerY = y;
		View v = view();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x / Settings.WORLD_WIDTH * v.getWidth(), (1 - y / Settings.WORLD_HEIGHT) * v.getHeight(), 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** What the user sees and hears now. */
	public Map<String, String> facts() {
		Map<String, String> f = new LinkedHashMap<String, String>();
		Object screen = field(activity, "screen");
		f.put("screen", activity.isFinishing() ? "closed" : screen.getClass().getSimpleName());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		f.put("dialog", dialog != null && dialog.isShowing() ? "\"" + shadowOf(dialog).getMessage() + "\"" : "none");
		f.put("music", AstAudio.music != null && AstAudio.music.isPlaying() ? "playing" : "silent");
		f.put("BGM", Settings.bgmEnabled ? "on" : "off");
		f.put("SE", Settings.seEnabled ? "on" : "off");
		switch (screen.getClass().getSimpleName()) {
		case "MainMenuScreen":
			f.put("rate button", Settings.evaluateMsgEnabled ? "hidden" : "shown");
			break;
		case "HelpScreen":
			f.put("help page", String.valueOf((int) field(screen, "nowScreenNo") + 1));
			break;
		case "GameScreen":
			Object world = field(screen, "world");
			Area[][] areas = (Area[][]) field(world, "areas");
			StringBuilder board = new StringBuilder();
			for (int y = 2; y >= 0; y--) {
				for (int x = 0; x < 3; x++) {
					board.append(".OXox".charAt(areas[y][x].state.ordinal()));
				}
				board.append(y > 0 ? "/" : "");
			}
			f.put("board", board.toString());
			boolean two = Player.mode == 1;
			f.put("mode", two ? "2P" : "1P level " + (Player.level + 1));
			f.put("background", String.valueOf(field(screen, "bgNo")));
			boolean yourFirst = (boolean) field(world, "isYourFirst");
			f.put("marks", (two ? "player 1 " : "you ") + (yourFirst ? "O" : "X") + ", " + (two ? "player 2 " : "computer ") + (yourFirst ? "X" : "O"));
			int result = (int) field(world, "result");
			boolean yourOrder = (boolean) field(world, "isYourOrder");
			f.put("turn", result != -1 ? "-" : yourOrder ? (two ? "player 1" : "you") : (two ? "player 2" : "computer"));
			String[] results = two ? new String[] { "player 1 wins", "player 2 wins", "draw" } : new String[] { "you win", "you lose", "draw" };
			f.put("result", result == -1 ? "playing" : results[result]);
			f.put("win/lose/draw", Player.win + "/" + Player.lose + "/" + Player.draw);
			break;
		case "RankingScreen":
			for (int i = 0; i < 3; i++) {
				Settings.Record r = Settings.records[i];
				f.put("level " + (i + 1) + " win/lose/draw", r.win + "/" + r.lose + "/" + r.draw);
			}
			f.put("retry button", Player.isRetry ? "shown" : "hidden");
			f.put("rate button", Settings.evaluateMsgEnabled ? "hidden" : "shown");
			break;
		}
		return f;
	}

	/** The facts that changed since the previous step, and what happened once: toasts, addresses opened, ads. */
	String changes() {
		List<String> out = new ArrayList<String>();
		Map<String, String> now = facts();
		for (Map.Entry<String, String> e : now.entrySet()) {
			if (!e.getValue().equals(shown.get(e.getKey())) || e.getKey().equals("screen")) {
				out.add(e.getKey() + " " + e.getValue());
			}
		}
		shown = now;
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && toast != toastSeen) {
			out.add("toast \"" + toast + "\"");
			toastSeen = toast;
		}
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;) {
			out.add("opened " + i.getDataString());
		}
		List<String> ads = Info.ad.requests;
		for (; adsSeen < ads.size(); adsSeen++) {
			out.add("ad " + ads.get(adsSeen));
		}
		return String.join(" | ", out);
	}

	public static Object field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}
}
