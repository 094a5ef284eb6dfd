/*
 * Turns gestures on a WheelView into scrolling: a drag moves the wheel directly, a fling starts
 * the shared Scroller and its message loop, and a touch down stops any running scroll.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.view.MotionEvent;

final class WheelGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {

	/**
	 * Returns true only when it stopped a running scroll.
	 */
	public boolean onDown(MotionEvent event){
		boolean handled = true;
		if (wheel.isScrolling) {
			wheel.scroller.forceFinished(true);
			wheel.cancelScrollMessages();
		} else {
			handled = false;
		}
		return handled;
	}
	
	
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The fling starts from the wheel's absolute pixel position; for example, item 3 with rows
		// of 50 and offset 10 gives 160.
		wheel.lastScrollY = (wheel.currentItem * wheel.getItemHeight() + wheel.scrollOffset);

		int maxY;
		if (wheel.isCyclic) {
			maxY = 0x7FFFFFFF;
		} else {
			maxY = wheel.adapter.getMin() * wheel.getItemHeight();
		}

		int minY = wheel.isCyclic ? -maxY : 0;
		
		// The velocity is negated and halved, so 1200 becomes -600; message 0 makes the fling end
		// by snapping.
		wheel.scroller.fling(0, wheel.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		wheel.scheduleScroll(0);
		return true;
	}

	
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		
		if (!wheel.isScrolling) {
			wheel.isScrolling = true;
			for (Object listener : wheel.scrollListeners) {
			}
		}

		wheel.doScroll((int) -distanceY);
		return true;
	}

	
	WheelGestureListener(WheelView wheelView) {
		super();
		wheel = wheelView;
	}

	private final WheelView wheel;
}
