/*
 * The activity that hosts a game: a full-screen GLSurfaceView with this activity as its renderer,
 * the view's touches and keys, the files and the audio. Each frame it updates and presents the
 * current screen; while a screen fades out it gets no input and a darkening overlay covers it,
 * then the next screen takes its place.
 */
package com.dalnenor.fw.abs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.ad.AdManager;
import com.dalnenor.fw.gl.render.GLGraphics;
import com.dalnenor.fw.io.audio.Audio;
import com.dalnenor.fw.io.file.FileIO;
import com.dalnenor.fw.io.input.Input;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Builds the GL view and the file, audio and input helpers in onCreate, and publishes itself and
 * its graphics through Info. The GL thread then drives the game. onSurfaceCreated hands the GL10
 * to GLGraphics and starts a screen only while none exists. onDrawFrame runs the fade held in the
 * current screen's nextScreen and fadeTime. setScreen resumes each incoming screen and posts that
 * screen's banner choice to the main thread.
 */
public abstract class AbstractActivity extends Activity implements GLSurfaceView.Renderer {
	GLSurfaceView glView;
	GLGraphics glGraphics;
	FileIO fileIO;
	Audio audio;
	Input input;
	AbstractScreen screen;
	/**
	 * Uptime of the previous frame in milliseconds; onSurfaceCreated resets it so the first frame
	 * on a new surface does not count the time the surface was away.
	 */
	long startTime;

	// 画面全体を覆う四角形（フェードアウト用）
	final FloatBuffer overlay = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
			.put(new float[] { -1, -1, 1, -1, -1, 1, 1, 1 });

	protected abstract AbstractScreen getStartScreen();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		setContentView(glView);

		glGraphics = new GLGraphics(glView);
		fileIO = new FileIO(this);
		audio = new Audio(this);
		input = new Input(glView);

		Info.activity = this;
		Info.glGraphics = glGraphics;
		Info.handler = new Handler(Looper.getMainLooper());
		Info.resources = getResources();
		Info.lang = Locale.getDefault().getLanguage();
		Info.ad = new AdManager();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.setGL(gl);
		if (screen == null) {
			setScreen(getStartScreen());
		}
		startTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		// Example: frames at 5000 and 5016 ms give a deltaTime of 0.016 s.
		float deltaTime = (now - startTime) / 1000.0f;
		startTime = now;

		AbstractScreen fading = screen.nextScreen;
		if (fading == null) {
			screen.update(deltaTime);
		} else {
			// Events that arrive during a fade are drained and dropped, so a tap made then reaches
			// neither the old screen nor the next one.
			input.getTouchEvents();
			input.getKeyEvents();
			screen.fadeTime += deltaTime;
		}
		screen.present(deltaTime);
		if (fading != null) {
			// Overlay alpha rises with the fade: 0.15 s into the 0.3 s fade gives 0.5, and it is
			// capped at 1.
			drawOverlay(gl, Math.min(screen.fadeTime / AbstractScreen.FADE_TIME, 1));
			if (screen.fadeTime >= AbstractScreen.FADE_TIME) {
				// The old screen has already presented this frame; the new one is resumed now and
				// first updates and presents on the next frame.
				screen.pause();
				screen.dispose();
				setScreen(fading);
			}
		}
	}

	void setScreen(AbstractScreen next) {
		screen = next;
		screen.resume();
		final boolean show = screen.isOutBannerAd();
		Info.handler.post(new Runnable() {
			@Override
			public void run() {
				Info.ad.showBanner(show);
			}
		});
	}

	void drawOverlay(GL10 gl, float alpha) {
		// A full-view viewport with identity matrices makes the overlay's corners at -1 and 1
		// cover the whole view, whatever camera the screen set.
		gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(0, 0, 0, alpha);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		overlay.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, overlay);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
		gl.glColor4f(1, 1, 1, 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	protected void onPause() {
		glView.onPause();
		if (screen != null) {
			screen.pause();
			// The screen is disposed only when the activity is finishing; otherwise it stays set
			// and is kept when the surface comes back.
			if (isFinishing()) {
				screen.dispose();
			}
		}
		super.onPause();
	}

	// 開くアプリが無い（ストアの無い端末など）ときは何もしない
	@Override
	public void startActivity(Intent intent) {
		try {
			super.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	public Input getInput() {
		return input;
	}

	public FileIO getFileIO() {
		return fileIO;
	}

	public Audio getAudio() {
		return audio;
	}
}
