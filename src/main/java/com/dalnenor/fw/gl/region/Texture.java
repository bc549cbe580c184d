/*
 * A PNG asset decoded and uploaded as a GL texture; reload uploads it again after the GL context
 * was lost.
 */
package com.dalnenor.fw.gl.region;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.abs.AbstractActivity;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads its PNG through the activity's FileIO and uploads it with GLUtils, keeping the bitmap's
 * size in width and height. The constructor already calls reload, so a Texture can be made only on
 * the GL thread once GLGraphics holds a GL.
 */
public class Texture {
	final AbstractActivity activity;
	final String fileName;
	int textureId;
	public int width;
	public int height;

	public Texture(AbstractActivity activity, String fileName) {
		this.activity = activity;
		this.fileName = fileName;
		reload();
	}

	/**
	 * Each call generates a new texture name and overwrites textureId with it.
	 */
	public void reload() {
		GL10 gl = Info.glGraphics.getGL();
		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];
		try (InputStream in = activity.getFileIO().readAsset(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			// Unbinding after setting the filters leaves no texture bound;
			// SpriteBatcher.beginBatch binds its own before drawing.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
			// The pixels are in GL now, so the bitmap's memory is freed.
			bitmap.recycle();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		}
	}

	public void bind() {
		Info.glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}

	public void dispose() {
		Info.glGraphics.getGL().glDeleteTextures(1, new int[] { textureId }, 0);
	}
}
