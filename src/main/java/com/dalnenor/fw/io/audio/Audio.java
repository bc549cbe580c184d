/*
 * Opens the sound assets: newMusic streams one through a MediaPlayer, newSound loads a short one
 * into a shared SoundPool.
 */
package com.dalnenor.fw.io.audio;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Keeps the activity's AssetManager and one SoundPool of up to 20 streams that every Sound it
 * makes shares; the volume keys are set to control the music stream.
 */
public class Audio {
	final AssetManager assets;
	final SoundPool soundPool;

	public Audio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	public Music newMusic(String filename) {
		try {
			// No try-with-resources here: Music closes the descriptor itself once setDataSource is
			// done.
			return new Music(assets.openFd(filename));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + filename + "'", e);
		}
	}

	public Sound newSound(String filename) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(filename)) {
			// load returns an id at once while SoundPool decodes in the background, so a play
			// right after may be silent.
			return new Sound(soundPool, soundPool.load(assetDescriptor, 0));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + filename + "'", e);
		}
	}
}
