// Small replacement, written for this game, for the framework library it is written against.
package com.badlogic.androidgames.framework.impl;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.androidgames.framework.Input;

import java.util.ArrayList;
import java.util.List;

/** Collects the view's touches, in frame-buffer pixels, and key events until a screen asks. */
class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
	private final int frameWidth, frameHeight;
	private List<TouchEvent> touchEvents = new ArrayList<>();
	private List<KeyEvent> keyEvents = new ArrayList<>();

	AndroidInput(View view, int frameWidth, int frameHeight) {
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		// Only down and up are kept and moves are dropped, whereas the framework's touch handlers
		// also report drags.
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
			TouchEvent touch = new TouchEvent();
			touch.type = action == MotionEvent.ACTION_DOWN ? TouchEvent.TOUCH_DOWN : TouchEvent.TOUCH_UP;
			touch.x = (int) (event.getX() * frameWidth / view.getWidth());
			touch.y = (int) (event.getY() * frameHeight / view.getHeight());
			touchEvents.add(touch);
		}
		return true;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		keyEvents.add(event);
		return false;
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		// Returns a fresh list on each call, whereas the framework reuses its list and pools the
		// events.
		List<TouchEvent> events = touchEvents;
		touchEvents = new ArrayList<>();
		return events;
	}

	@Override
	public List<KeyEvent> getKeyEvents() {
		List<KeyEvent> events = keyEvents;
		keyEvents = new ArrayList<>();
		return events;
	}
}
