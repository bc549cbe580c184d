/*
 * One screen of the game: the activity calls update then present each frame, resume when it shows,
 * pause and dispose when it goes. setFadeout(next) fades this screen out, then the activity shows
 * next. When the GL surface is created again, the game reloads the textures (Assets.reload).
 */
package com.dalnenor.fw.abs;

import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;

public abstract class AbstractScreen {
	/** フェードアウトにかける時間（秒） */
	static final float FADE_TIME = 0.3f;

	protected Camera2D guiCam;
	protected SpriteBatcher batcher;

	// フェードアウト後に表示するスクリーン
	AbstractScreen nextScreen;
	float fadeTime;

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	protected abstract boolean isOutBannerAd();

	public void setFadeout(AbstractScreen next) {
		nextScreen = next;
		fadeTime = 0;
	}
}
