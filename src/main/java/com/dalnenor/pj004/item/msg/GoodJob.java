/*
 * Animated message sprite for player labels, results and floating point numbers. init sets size,
 * angle (180 for Player2 and the *2 variants), velocity and a lifetime in stateTime; update counts
 * that down, moves the sprite, fades and zooms it, and sets state to Nothing once it drops below
 * zero.
 */
package com.dalnenor.pj004.item.msg;

import com.dalnenor.fw.gl.region.TextureRegion;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.obj.DynamicObject;
import com.dalnenor.pj004.assets.AstCmn;

import java.text.NumberFormat;

public class GoodJob extends DynamicObject {

	/**
	 * 状態
	 *
	 */
	public enum State {
		Displaying,
		Nothing;
	}

	/**
	 * 内容
	 *
	 */
	public enum Content {
		Player1,
		Player2,
		Win,
		Lose,
		Draw,
		Win2,
		Lose2,
		Draw2,
		Point
	}

	public State	state;
	public Content		content;		// 内容
	public float		stateTime;
	public String		contentString;	// 内容を示す数字(Point特化)

	public GoodJob() {
		super(0f, 0f, 0f, 0f);
		velocity.set(0f, 0f);
		state = State.Nothing;
	}

	/**
	 * Must be called before initPoint, because it resets contentString to null.
	 */
	public void init(Content content) {
		this.state = State.Displaying;
		this.position.set(4.0f, 7.3f);
		this.outHeight = 1.4f;
		this.velocity.set(0f, 0f);
		this.stateTime = 1.0f;
		this.angle = 0f;
		this.content = content;
		switch (content) {
			case Player1:
				this.outWidth = 5.0f;
				break;
			case Player2:
				this.outWidth = 5.0f;
				this.angle = 180;
				break;
			case Win:
				this.outWidth = 3.6000001f;
				this.stateTime = 5.0f;
				break;
			case Lose:
				this.outWidth = 3.6000001f;
				this.stateTime = 5.0f;
				break;
			case Draw:
				this.outWidth = 3.6000001f;
				this.stateTime = 5.0f;
				break;
			case Win2:
				this.outWidth = 3.6000001f;
				this.stateTime = 5.0f;
				this.angle = 180;
				break;
			case Lose2:
				this.outWidth = 3.6000001f;
				this.stateTime = 5.0f;
				this.angle = 180;
				break;
			case Draw2:
				this.outWidth = 3.6000001f;
				this.stateTime = 5.0f;
				this.angle = 180;
				break;
			// Point has zero width and no texture in getTR; it rises at 0.2 units per second for
			// 1.4 seconds and carries its number in contentString.
			case Point:
				this.outHeight = 0.3f;
				this.outWidth = 0.0f;
				this.velocity.set(0.0f, 0.2f);
				this.stateTime = 1.4f;
				break;
		}
		this.outZoom = 1.0f;
		this.a = 1.0f;
		this.contentString = null;
	}

	// Pointだけ
	public void initPoint(float x, float y, int point) {
		this.position.set(x, y);
		// Formatted with the default locale's grouping, e.g. 12345 becomes "12,345" in a US
		// locale.
		this.contentString = NumberFormat.getNumberInstance().format(point);
	}

	public void clear() {
		// Only ends a showing message; Messenger.update then removes it and returns it to the
		// pool.
		if (this.state == State.Displaying) {
			this.state = State.Nothing;
		}
	}

	public void update(float deltaTime) {
		switch (this.state) {
			case Displaying:
				// 時間
				stateTime -= deltaTime;

				// 位置
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);

				// 処理
				switch (this.content) {
					case Win:
					case Lose:
					case Draw:
					case Win2:
					case Lose2:
					case Draw2:
						this.a = Math2.getAlpha(0f, 5.0f, 9.0f, 0.0f, stateTime);
						// In the last half second the zoom grows 1.6 per second, e.g. from 1.0 to
						// about 1.8 by the end.
						if (stateTime < 0.5f) {
							this.outZoom += deltaTime * 1.6;
						}
						break;
					case Point:
						if (stateTime < 0.4f) {
							// Linear fade over the last 0.4 seconds: a is 1.0 at 0.4 and 0.5 at
							// 0.2.
							this.a = 2.5f * this.stateTime;
						}
						break;
					// Player1 and Player2 fall here and zoom over their last 0.3 seconds.
					default:
						this.a = Math2.getAlpha(0f, 1.0f, 1.8f, 0.0f, stateTime);
						if (stateTime < 0.3f) {
							this.outZoom += deltaTime * 1.6;
						}
						break;
				}

				// 終了処理
				if (this.stateTime < 0f) {
					this.state = State.Nothing;
				}

				break;
		}
	}

	@Override
	public TextureRegion getTR() {
		TextureRegion tr = null;

		switch (this.content) {
			case Player1:
				tr = AstCmn.player1_msg_Rg;
				break;
			case Player2:
				tr = AstCmn.player2_msg_Rg;
				break;
			case Win:
			case Win2:
				tr = AstCmn.win_msg_Rg;
				break;
			case Lose:
			case Lose2:
				tr = AstCmn.lose_msg_Rg;
				break;
			case Draw:
			case Draw2:
				tr = AstCmn.draw_msg_Rg;
				break;
			default:
				tr = null;
				break;
		}
		return tr;
	}
}
