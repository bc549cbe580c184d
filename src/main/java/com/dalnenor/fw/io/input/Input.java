/*
 * Collects the GL view's touches and keys as they arrive; getTouchEvents and getKeyEvents hand out
 * those that came since the previous call, once a frame. Touch types: 0 down, 1 up, 2 dragged; key
 * types: 0 down, 1 up. Back is consumed here, so that the screens decide what it does.
 */
package com.dalnenor.fw.io.input;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Input implements View.OnTouchListener, View.OnKeyListener {
	public static class TouchEvent {
		public int type;
		public int x, y;
	}

	public static class KeyEvent {
		public int type;
		public int keyCode;
	}

	final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	final List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();

	public Input(View view) {
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TouchEvent touchEvent = new TouchEvent();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchEvent.type = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			touchEvent.type = 2;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchEvent.type = 1;
			break;
		default:
			return true;
		}
		touchEvent.x = (int) event.getX();
		touchEvent.y = (int) event.getY();
		synchronized (this) {
			touchEventsBuffer.add(touchEvent);
		}
		return true;
	}

	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE) {
			return false;
		}
		KeyEvent keyEvent = new KeyEvent();
		keyEvent.keyCode = keyCode;
		keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? 0 : 1;
		synchronized (this) {
			keyEventsBuffer.add(keyEvent);
		}
		return keyCode == android.view.KeyEvent.KEYCODE_BACK;
	}

	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
		touchEventsBuffer.clear();
		return touchEvents;
	}

	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> keyEvents = new ArrayList<KeyEvent>(keyEventsBuffer);
		keyEventsBuffer.clear();
		return keyEvents;
	}
}
