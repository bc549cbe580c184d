/*
 * A music asset played through a MediaPlayer, prepared when it is opened.
 */
package com.dalnenor.fw.io.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Owns one MediaPlayer, prepared synchronously in the constructor so play can start it at once;
 * after dispose releases it the object must not be used again.
 */
public class Music {
	final MediaPlayer mediaPlayer;

	public Music(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
		} finally {
			// Closed in finally, so the descriptor is freed even when setDataSource or prepare
			// throws.
			assetDescriptor.close();
		}
	}

	public void play() {
		// The isPlaying guards make repeated play or pause calls do nothing.
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public void setLooping(boolean isLooping) {
		mediaPlayer.setLooping(isLooping);
	}

	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	public void dispose() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.release();
	}
}
