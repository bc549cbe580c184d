/*
 * Ties game resources to the GL surface lifecycle. The first surface creation loads saved settings
 * and assets. Later creations reload assets and resume music that was playing at pause. Each pause
 * stops the music and saves the settings.
 */
package com.dalnenor.pj004.main;

import com.dalnenor.fw.abs.AbstractActivity;
import com.dalnenor.fw.abs.AbstractScreen;
import com.dalnenor.pj004.assets.Assets;
import com.dalnenor.pj004.assets.AstAudio;
import com.dalnenor.pj004.screen.MainMenuScreen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MainActivity extends AbstractActivity {

	boolean firstTimeCreate = true;
	boolean isPlayingOnPause = false;

	@Override
	protected AbstractScreen getStartScreen() {
		return new MainMenuScreen();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);

		if (firstTimeCreate) {
			Settings.load(getFileIO());
			Assets.load();
			firstTimeCreate = false;
		} else {
			// リソースが解放されてるので再読込
			Assets.reload();

			//　再生中だったらまた再生
			if (isPlayingOnPause) {
				AstAudio.playMusic();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		
		if (isFinishing()) {
			Assets.dispose();
		}

		//　何か再生されてたらとりあえずとめとく（リソース解放対策)
		if (AstAudio.music != null) {
			// Read before pauseMusic below, so onSurfaceCreated later sees the state from before
			// stopping; null music counts as not playing.
			isPlayingOnPause = AstAudio.music.isPlaying();
		} else {
			isPlayingOnPause = false;
		}
		
		AstAudio.pauseMusic();

		Settings.save(getFileIO());
	}
}
