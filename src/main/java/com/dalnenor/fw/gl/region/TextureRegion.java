/*
 * Stores a rectangle of a texture as normalized coordinates, with pixel positions divided by the
 * texture size. The d-prefixed finals keep the full region, and u1, v1, u2 and v2 are the mutable
 * coordinates that setPart narrows and reset restores.
 */
package com.dalnenor.fw.gl.region;

public class TextureRegion {
	public float u1;
	public final float du1;
	public float v1;
	public final float dv1;
	public float u2;
	public final float du2;
	public float v2;
	public final float dv2;

	public TextureRegion(Texture texture, float x, float y, float width, float height) {
		// A pixel x of 64 on a texture 256 wide gives u1 = 0.25.
		du1 = u1 = x / texture.width;
		dv1 = v1 = y / texture.height;
		du2 = u2 = u1 + width / texture.width;
		dv2 = v2 = v1 + height / texture.height;
	}

	public TextureRegion(int tW, int tH, float x, float y, float width, float height) {
		du1 = u1 = x/tW;
		dv1 = v1 = y/tH;
		du2 = u2 = u1 + width/tW;
		dv2 = v2 = v1 + height/tH;
	}

	public TextureRegion reset(){
		u1 = du1;
		v1 = dv1;
		u2 = du2;
		v2 = dv2;
		return this;
	}

	public TextureRegion setPart(float x, float y, float width, float height){
		// Fractions are measured against the full du/dv region rather than the current u/v values,
		// so repeated calls do not compound; x = 0.5 with width 0.5 selects the right half.
		u1 = du1 + (du2-du1)*x;
		v1 = dv1 + (dv2-dv1)*y;
		u2 = u1 + (du2-du1)*width;
		v2 = v1 + (dv2-dv1)*height;
		return this;
	}
}
