/*
 * Turns touches on the render view into TouchEvents in frame-buffer coordinates. onTouch runs on
 * the UI thread and queues them; getTouchEvents, called from the game side, takes the whole queue
 * at once. Both lock the same list, so no event is lost or handed out twice.
 */
package com.game.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.game.framework.Input;
import com.game.framework.input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects presses and releases on the render view, scaled to the 800 x 480 frame buffer, until
 * the game loop takes them.
 */
public class AndroidInput implements Input, View.OnTouchListener {
	private final List<TouchEvent> pending = new ArrayList<TouchEvent>();
	private final int bufferWidth;
	private final int bufferHeight;

	public AndroidInput(View view, int bufferWidth, int bufferHeight) {
		this.bufferWidth = bufferWidth;
		this.bufferHeight = bufferHeight;
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int type;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			type = TouchEvent.TOUCH_DOWN;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			type = TouchEvent.TOUCH_UP;
			break;
		default:
			// Moves and other actions are dropped; only presses and releases are queued. Returning
			// true keeps the view sending the gesture's later events.
			return true;
		}
		// The pointer that changed; for a second finger this is not 0.
		int index = event.getActionIndex();
		TouchEvent touch = new TouchEvent();
		touch.type = type;
		// Scales view pixels to buffer pixels: x 400 on a 1600-wide view gives 400 x 800 / 1600 =
		// 200.
		touch.x = (int) (event.getX(index) * bufferWidth / v.getWidth());
		touch.y = (int) (event.getY(index) * bufferHeight / v.getHeight());
		synchronized (pending) {
			pending.add(touch);
		}
		return true;
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (pending) {
			// A copy is returned and the queue emptied, so the caller owns the list and later
			// touches start a new one.
			List<TouchEvent> events = new ArrayList<TouchEvent>(pending);
			pending.clear();
			return events;
		}
	}
}
