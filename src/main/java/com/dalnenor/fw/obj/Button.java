/*
 * A StaticObject that remembers whether a finger is on it, so that the screens draw its touched look.
 */
package com.dalnenor.fw.obj;

public class Button extends StaticObject {
	public boolean isTouch;

	public Button(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void setTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}
}
