/*
 * Collects textured, coloured quads between beginBatch and endBatch and draws them in one call.
 * x, y is a sprite's centre; a negative width or height mirrors it.
 */
package com.dalnenor.fw.gl.render;

import com.dalnenor.fw.gl.region.Texture;
import com.dalnenor.fw.gl.region.TextureRegion;
import com.dalnenor.fw.obj.StaticObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * drawSprite writes each quad as six vertices into the float array verticesBuffer. endBatch copies
 * the filled part into a direct native-order buffer that GL reads as interleaved position, colour
 * and texture coordinates. beginBatch binds the one texture the batch uses and resets both
 * counters, so it must come before any drawSprite. More than maxSprites quads in one batch run
 * past the array and throw ArrayIndexOutOfBoundsException. The public variants and the
 * StaticObject helpers all end in the package-private drawSprite.
 */
public class SpriteBatcher {
	// x, y, r, g, b, a, u, v for each of the six corners of two triangles
	static final int VERTEX_SIZE = 8;
	/**
	 * 48 floats per sprite; maxSprites 10 gives 480 floats and a 1920-byte direct buffer.
	 */
	static final int SPRITE_SIZE = 6 * VERTEX_SIZE;
	final GLGraphics glGraphics;
	final float[] verticesBuffer;
	final FloatBuffer vertices;
	int bufferIndex;
	int numSprites;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
		this.glGraphics = glGraphics;
		this.verticesBuffer = new float[maxSprites * SPRITE_SIZE];
		this.vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public void beginBatch(Texture texture) {
		texture.bind();
		numSprites = 0;
		bufferIndex = 0;
	}

	public void endBatch() {
		GL10 gl = glGraphics.getGL();
		// clear resets position and limit, and only the bufferIndex floats of this batch are
		// copied.
		vertices.clear();
		vertices.put(verticesBuffer, 0, bufferIndex);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Offsets 0, 2 and 6 pick position, colour and texture coordinates inside each vertex; the
		// stride of 32 bytes steps to the next vertex.
		vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_SIZE * 4, vertices);
		vertices.position(2);
		gl.glColorPointer(4, GL10.GL_FLOAT, VERTEX_SIZE * 4, vertices);
		vertices.position(6);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_SIZE * 4, vertices);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, numSprites * 6);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
		drawSprite(x, y, width, height, 0, 1, 1, 1, 1, region);
	}

	public void drawSprite(float x, float y, float width, float height, float r, float g, float b, float a, TextureRegion region) {
		drawSprite(x, y, width, height, 0, r, g, b, a, region);
	}

	public void drawSpriteR(float x, float y, float width, float height, float angle, TextureRegion region) {
		drawSprite(x, y, width, height, angle, 1, 1, 1, 1, region);
	}

	public void drawSpriteObj(StaticObject obj, TextureRegion region) {
		drawSpriteObj(obj, region, 1);
	}

	public void drawSpriteObj(StaticObject obj, TextureRegion region, float scale) {
		// Example: outWidth 2, outZoom 1.5 and scale 2 give a drawn width of 6.
		float zoom = obj.outZoom * scale;
		drawSprite(obj.position.x, obj.position.y, obj.outWidth * zoom, obj.outHeight * zoom, 0, 1, 1, 1, obj.a, region);
	}

	public void drawSpriteObjR(StaticObject obj, TextureRegion region) {
		drawSprite(obj.position.x, obj.position.y, obj.outWidth * obj.outZoom, obj.outHeight * obj.outZoom, obj.angle, 1, 1, 1, obj.a, region);
	}

	void drawSprite(float x, float y, float width, float height, float angle, float r, float g, float b, float a, TextureRegion region) {
		// angle is in degrees and turns the quad counter-clockwise in a y-up world: at 90 degrees
		// a 2 x 4 sprite at the origin puts its bottom-left corner at (2, -1).
		float rad = (float) Math.toRadians(angle);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		float cx = width / 2 * cos, sx = width / 2 * sin;
		float cy = height / 2 * cos, sy = height / 2 * sin;
		// two triangles over the corners bottom-left, bottom-right, top-right, top-left; the texture's v runs downward
		vertex(x - cx + sy, y - sx - cy, r, g, b, a, region.u1, region.v2);
		vertex(x + cx + sy, y + sx - cy, r, g, b, a, region.u2, region.v2);
		vertex(x + cx - sy, y + sx + cy, r, g, b, a, region.u2, region.v1);
		// Top-right is written again to start the second triangle, which closes back at
		// bottom-left.
		vertex(x + cx - sy, y + sx + cy, r, g, b, a, region.u2, region.v1);
		vertex(x - cx - sy, y - sx + cy, r, g, b, a, region.u1, region.v1);
		vertex(x - cx + sy, y - sx - cy, r, g, b, a, region.u1, region.v2);
		numSprites++;
	}

	void vertex(float x, float y, float r, float g, float b, float a, float u, float v) {
		// The write order must match the offsets endBatch gives to GL.
		verticesBuffer[bufferIndex++] = x;
		verticesBuffer[bufferIndex++] = y;
		verticesBuffer[bufferIndex++] = r;
		verticesBuffer[bufferIndex++] = g;
		verticesBuffer[bufferIndex++] = b;
		verticesBuffer[bufferIndex++] = a;
		verticesBuffer[bufferIndex++] = u;
		verticesBuffer[bufferIndex++] = v;
	}
}
