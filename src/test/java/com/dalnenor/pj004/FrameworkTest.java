/*
 * Checks framework pieces inside the game HostTestBase starts, so Info, the assets and the fonts
 * are already loaded. Recorder replaces the public coloured drawSprite so each glyph's centre x,
 * width and region are captured instead of drawn. Other tests cover touch mapping, the pool's
 * limit and the screen fade, driven by the host's touches and frames.
 */
package com.dalnenor.pj004;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.gl.region.Font;
import com.dalnenor.fw.gl.region.TextureRegion;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.math.Rectangle;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.Background;
import com.dalnenor.fw.obj.SliderBar;
import com.dalnenor.fw.util.Cryptographer;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.fw.util.Pool;
import com.dalnenor.pj004.assets.AstCmn;
import com.dalnenor.pj004.host.DeviceHost;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The framework calls that the game and its callers use. */
public class FrameworkTest extends HostTestBase {

	/** Records the centre x, width and region of each glyph a Font draws. */
	static class Recorder extends SpriteBatcher {
		/**
		 * Each entry is { centre x, width } of one drawn glyph, in draw order.
		 */
		final List<float[]> sprites = new ArrayList<float[]>();
		final List<TextureRegion> regions = new ArrayList<TextureRegion>();

		Recorder() {
			super(Info.glGraphics, 10);
		}

		@Override
		public void drawSprite(float x, float y, float width, float height, float r, float g, float b, float a, TextureRegion region) {
			sprites.add(new float[] { x, width });
			regions.add(region);
		}
	}

	@Test
	public void frameworkCallsTheGameUses() throws Exception {
		TextureRegion region = new TextureRegion(100, 100, 10, 20, 40, 40);
		region.setPart(0.5f, 0, 0.5f, 1);
		assertEquals(0.3f, region.u1, 1e-6);
		assertEquals(0.1f, region.reset().u1, 1e-6);
		SliderBar bar = new SliderBar(50, 0, 100, 10);
		assertEquals(0.5f, bar.getVal(bar.getX(0.5f)), 1e-6);
		assertEquals(0.6f, bar.upVal(0.5f), 1e-6);
		Background bg = new Background(4, 6.8f, 8, 13.6f);
		bg.velocity.set(-1, 0);
		bg.update(4.5f);
		assertEquals(8, bg.position.x, 1e-6);
		assertEquals(0, bg.position2.x, 1e-6);
		assertEquals(1, Math2.getAlpha(0, 1, 1, 0, 0.5f), 1e-6);
		Rectangle rect = new Rectangle(0, 0, 0, 0);
		rect.set(5, 2, 1, 8);
		// pointInRectangle compares with <= and >=, so a point on an edge still passes.
		assertTrue(OverlapTester.pointInRectangle(rect, new Vector2(5, 8)));
		assertTrue(Info.activity.getFileIO().isExistAsset("lang/lang_en.png"));
		assertTrue(Info.activity.getFileIO().isExistAsset("cmn.png"));
		assertEquals("true", Cryptographer.decrypt("123456789", Cryptographer.encrypt("123456789", "true")));
		Recorder r = new Recorder();
		AstCmn.font2.drawTextR(r, "12", 4, 0, 1, 0);
		assertArrayEquals(new float[] { 3.5f, 1 }, r.sprites.get(0), 1e-6f);
		AstCmn.font2.drawTextW2(r, "12", 4, 0, 2, 0);
		// Index 2 is the first glyph of the second call, since "12" already added two entries; its
		// width of -1 is what SpriteBatcher turns into a horizontal mirror.
		assertArrayEquals(new float[] { 4.5f, -1 }, r.sprites.get(2), 1e-6f);
	}

	@Test
	public void fontCentresTextByGlyphWidthsReplacesAndSkipsCharacters() {
		Font font = AstCmn.font2;
		Recorder r = new Recorder();
		// ':' is 0.6 wide: "1:1" spans 2.6 and starts at 4 - 1.3
		font.drawTextC(r, "1:1", 4, 0, 1, 0);
		// Centres follow from the start 2.7: 2.7 + 0.5, then 3.7 + 0.3, then 4.3 + 0.5.
		assertArrayEquals(new float[] { 3.2f, 1 }, r.sprites.get(0), 1e-5f);
		assertArrayEquals(new float[] { 4.0f, 0.6f }, r.sprites.get(1), 1e-5f);
		assertArrayEquals(new float[] { 4.8f, 1 }, r.sprites.get(2), 1e-5f);
		// ',' draws the ';' cell at 0.6, 'x' the '=' cell; 'A' has no cell but takes one
		r = new Recorder();
		font.drawTextW(r, "A,x", 0, 0, 2.6f, 0);
		assertEquals(2, r.sprites.size());
		assertSame(font.glyphs[';' - '0'], r.regions.get(0));
		assertSame(font.glyphs['=' - '0'], r.regions.get(1));
		assertArrayEquals(new float[] { 0, 0.6f }, r.sprites.get(0), 1e-5f);
	}

	@Test
	public void touchToWorldCoversTheViewWhateverViewportIsSet() {
		Camera2D cam = new Camera2D(Info.glGraphics, 8, 13.6f);
		int w = Info.glGraphics.getWidth(), h = Info.glGraphics.getHeight();
		Vector2 p = new Vector2(0, 0);
		// View pixel (0, 0) is the top-left, so y maps to (1 - 0) x 13.6 = 13.6.
		cam.touchToWorld(p);
		assertEquals(0, p.x, 1e-5);
		assertEquals(13.6f, p.y, 1e-5);
		// This viewport changes only GL; touchToWorld still spans the whole view, so the
		// bottom-right pixel (w, h) maps to (8, 0).
		cam.setViewportAndMatrices(0, 3.3f, 8, 8);
		p.set(w, h);
		cam.touchToWorld(p);
		assertEquals(8, p.x, 1e-5);
		assertEquals(0, p.y, 1e-5);
	}

	@Test
	public void poolKeepsNoMoreThanItsSize() {
		int[] made = { 0 };
		Pool<Object> pool = new Pool<Object>(() -> made[0]++, 1);
		Object a = pool.newObject(), b = pool.newObject();
		pool.free(a);
		// The pool already holds a, so b is dropped; the next newObject returns a and the one
		// after makes a third.
		pool.free(b);
		assertSame(a, pool.newObject());
		pool.newObject();
		assertEquals(3, made[0]);
	}

	@Test
	public void fadeSwitchesScreensOnceAfterItsTimeWithNoInputMeanwhile() {
		host.touch(MotionEvent.ACTION_DOWN, 3, 4.5f);
		host.touch(MotionEvent.ACTION_UP, 3, 4.5f);
		host.frames(0.1f);
		Object menu = DeviceHost.field(host.activity, "screen");
		// during the fade: Options on the menu, and the next page on the help screen to come
		host.touch(MotionEvent.ACTION_DOWN, 5.5f, 4.5f);
		host.touch(MotionEvent.ACTION_UP, 5.5f, 4.5f);
		host.frames(0.1f);
		host.touch(MotionEvent.ACTION_DOWN, 7.75f, 6.8f);
		host.touch(MotionEvent.ACTION_UP, 7.75f, 6.8f);
		// 0.1 + 0.1 + 0.05 = 0.25 s of fade, still under FADE_TIME 0.3, so the menu stays.
		host.frames(0.05f);
		assertSame(menu, DeviceHost.field(host.activity, "screen"));
		// Another 0.1 s passes 0.3, so this run of frames switches to the help screen.
		host.frames(0.1f);
		Object help = DeviceHost.field(host.activity, "screen");
		assertEquals("HelpScreen", help.getClass().getSimpleName());
		host.frames(1);
		assertSame(help, DeviceHost.field(host.activity, "screen"));
		// Still page 1: the tap on the next-page button during the fade was dropped.
		assertEquals("1", fact("help page"));
		assertFalse(host.activity.isFinishing());
	}
}
